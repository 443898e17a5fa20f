package com.tencent.imsdk;

/** Stand-in for the Tencent IM SDK 3.x TIMCallBack. */
public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}
