/*
 * Fallback error handler whose business-error step only writes the bid, code and message to the
 * debug log.
 */
package com.priletor.basebusiness.baserv.error;

import android.app.Activity;

import com.calravo.core.utils.log.LogUtils;

public class DefaultErrorHandler extends BaseErrorHandler {

    private static final String TAG = DefaultErrorHandler.class.getSimpleName();

    public DefaultErrorHandler(Activity activity) {
        super(activity);
    }

    @Override
    protected void handleBusinessError(int bid, int code, String info) {
        LogUtils.debug(TAG, "default handleBusinessError, bid:" + bid + ", errorCode:" + code + ", message:" + info);
    }
}
