package com.tencent.imsdk;

/** Stand-in for the Tencent IM SDK 3.x TIMVideo: the video part of a video element. */
public class TIMVideo {
    String uuid = "";

    public String getUuid() {
        return uuid;
    }

    /** Downloads the video to path. */
    public void getVideo(String path, TIMCallBack callBack) {
        IMStandIn.get().fetch(uuid, path, callBack);
    }
}
