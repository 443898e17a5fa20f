/*
 * Supplies a no-op EmptyViewCallback. Each of its four state methods only writes a debug log line,
 * tagged with the class's simple name, so callers can report page states when no real empty view
 * is attached.
 */
package com.priletor.basebusiness.baserv.view;

import com.calravo.core.utils.log.LogUtils;

public class DefaultEmptyView implements EmptyViewCallback {
    private static final String TAG = DefaultEmptyView.class.getSimpleName();

    @Override
    public void showContent() {
        LogUtils.debug(TAG, "default emptyview showContent");
    }

    @Override
    public void showErrorView() {
        LogUtils.debug(TAG, "default emptyview showErrorView");
    }

    @Override
    public void showAbnormalView() {
        LogUtils.debug(TAG, "default emptyview showAbnormalView");
    }

    @Override
    public void showEmptyView() {
        LogUtils.debug(TAG, "default emptyview showEmptyView");
    }
}
