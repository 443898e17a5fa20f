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
     * error callback
     *
     * @param errorCode
     */
    void onFailure(int errorCode);

    /***
     * error callback
     *
     * @param errorCode
     * @param errorMessage
     */
    void onFailure(int errorCode, String errorMessage);
}
