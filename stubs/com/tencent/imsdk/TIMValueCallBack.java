package com.tencent.imsdk;

/** Stand-in for the Tencent IM SDK 3.x TIMValueCallBack. */
public interface TIMValueCallBack<T> {
    void onError(int code, String desc);

    void onSuccess(T t);
}
