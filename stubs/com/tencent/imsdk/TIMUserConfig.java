package com.tencent.imsdk;

/** Stand-in for the Tencent IM SDK 3.x TIMUserConfig: the per-login settings handed to TIMManager. */
public class TIMUserConfig {
    private TIMUserStatusListener userStatusListener;

    public TIMUserConfig setUserStatusListener(TIMUserStatusListener listener) {
        this.userStatusListener = listener;
        return this;
    }

    public TIMUserStatusListener getUserStatusListener() {
        return userStatusListener;
    }
}
