package com.tencent.imsdk;

/** Stand-in for the Tencent IM SDK 3.x TIMSnapshot: the cover image of a video element. */
public class TIMSnapshot {
    String uuid = "";

    public String getUuid() {
        return uuid;
    }

    /** Downloads the cover to path. */
    public void getImage(String path, TIMCallBack callBack) {
        IMStandIn.get().fetch(uuid, path, callBack);
    }
}
