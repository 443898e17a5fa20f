package com.tencent.imsdk.ext.ugc;

import com.tencent.imsdk.IMStandIn;
import com.tencent.imsdk.TIMCallBack;

/** Stand-in for the Tencent IM SDK 3.x TIMUGCVideo (ugc_ext): the video of a short-video element. */
public class TIMUGCVideo {
    String uuid;
    private String type = "";
    private long duration;

    public void setType(String type) {
        this.type = type;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getUrl() {
        return uuid == null ? "" : IMStandIn.mediaUrl(uuid);
    }

    /** Downloads the video to path. */
    public void getVideo(String path, TIMCallBack callBack) {
        IMStandIn.get().fetch(uuid, path, callBack);
    }
}
