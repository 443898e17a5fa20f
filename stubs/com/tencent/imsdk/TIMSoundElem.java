package com.tencent.imsdk;

import java.io.IOException;

/** Stand-in for the Tencent IM SDK 3.x TIMSoundElem: a recorded voice file and its duration in seconds. */
public class TIMSoundElem extends TIMElem {
    private String path = "";
    private long duration;
    private String uuid;

    public TIMSoundElem() {
        super(TIMElemType.Sound);
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /** Downloads the voice file to path. */
    public void getSoundToFile(String path, TIMCallBack callBack) {
        IMStandIn.get().fetch(uuid, path, callBack);
    }

    @Override
    protected void upload(IMStandIn standIn) throws IOException {
        if (uuid == null) {
            uuid = standIn.keep(path);
        }
    }
}
