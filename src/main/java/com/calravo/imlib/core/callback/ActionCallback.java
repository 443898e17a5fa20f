/*
 * Callback with one method for successful completion and one carrying an error code and message.
 */
package com.calravo.imlib.core.callback;

/***********************************************************************************
 * : 完成回调
 *
 ********************************************************************************************/

public interface ActionCallback {

    void onComplete();

    void onError(int errorCode, String message);
}
