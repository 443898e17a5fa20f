/*
 * Shows the server's message as a toast for a fixed set of error codes, then passes every error,
 * whether toasted or not, to the subclass's handleBusinessError.
 */
package com.priletor.basebusiness.baserv.error;

import android.app.Activity;
import android.content.Context;

import com.calravo.core.utils.toast.ToastUtils;

public abstract class BaseErrorHandler implements ErrorHandler {

    protected Activity activity;
    protected Context appContext;

    /**
     * The activity must be non-null, since its application context is read immediately.
     */
    public BaseErrorHandler(Activity activity) {
        this.activity = activity;
        appContext = this.activity.getApplicationContext();
    }

    @Override
    public void onError(int bid, int code, String info) {
        switch (code) {
            case 110001:
            case 110002:
            case 120001:
            case 120002:
            case 120003:
            case 120004:
            case 140001:
                ToastUtils.showMessage(activity, info);
                break;

            default:
                break;
        }
        handleBusinessError(bid, code, info);
        logError(bid, code, info);
    }

    private void logError(int bid, int code, String info) {

    }

    protected abstract void handleBusinessError(int bid, int code, String info);
}
