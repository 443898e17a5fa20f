/*
 * Gives a RefreshCallback that changes nothing on screen. Both the completion and every status
 * change are only written to the debug log, and the status line includes the passed refreshing
 * flag.
 */
package com.priletor.basebusiness.baserv.view;

import com.calravo.core.utils.log.LogUtils;

/**
 * 默认刷新回调，只打印日志
 */

public class DefaultRefreshCallback implements RefreshCallback {
    private static final String TAG = DefaultRefreshCallback.class.getSimpleName();

    @Override
    public void onRefreshComplete() {
        LogUtils.debug(TAG, "default onRefreshComplete");
    }

    @Override
    public void onRefreshStatus(boolean refreshing) {
        LogUtils.debug(TAG, "default update pull refresh status: " + refreshing);
    }
}
