package com.calravo.imlib.core.callback;

/***********************************************************************************
 * : 回调
 *
 ********************************************************************************************/
public interface ResultCallback<T> {
    /**
     * success callback
     */
    void onSuccess(T t);

    /**
     * progress callback
     *
     * @param progress
     */
    void onProgress(int progress);

    /***
     * error callback
     *
     * @param errorCode
     * @param errorMessage
     */
    void onFailure(int errorCode, String errorMessage);
}
