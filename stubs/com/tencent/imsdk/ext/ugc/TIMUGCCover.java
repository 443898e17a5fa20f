package com.tencent.imsdk.ext.ugc;

import com.tencent.imsdk.IMStandIn;
import com.tencent.imsdk.TIMCallBack;

/** Stand-in for the Tencent IM SDK 3.x TIMUGCCover (ugc_ext): the cover image of a short video. */
public class TIMUGCCover {
    String uuid;
    private String type = "";
    private int width;
    private int height;

    public void setType(String type) {
        this.type = type;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getUrl() {
        return uuid == null ? "" : IMStandIn.mediaUrl(uuid);
    }

    /** Downloads the cover to path. */
    public void getImage(String path, TIMCallBack callBack) {
        IMStandIn.get().fetch(uuid, path, callBack);
    }
}
