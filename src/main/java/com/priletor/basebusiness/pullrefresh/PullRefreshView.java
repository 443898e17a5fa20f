/*
 * Pull-to-refresh container built on PtrFrameLayout with PullRefreshHeaderView as its header. init
 * installs the header both as the header view and as a UI handler, so it receives refresh
 * callbacks. canMoveHeader pins the header once the pull exceeds its height.
 */
package com.priletor.basebusiness.pullrefresh;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;

import com.calravo.core.utils.log.LogUtils;
import com.calravo.refresh.ultrapulltorefresh.ptr.PtrFrameLayout;
import com.calravo.refresh.ultrapulltorefresh.ptr.indicator.PtrIndicator;

/**
 * 下拉刷新
 */

public class PullRefreshView extends PtrFrameLayout{
    private PullRefreshHeaderView headerView;
    private String tag = "PullRefreshView";

    public PullRefreshView(Context context) {
        super(context);
        init();
    }

    public PullRefreshView(Context context, AttributeSet attr) {
        super(context, attr);
        init();
    }

    public PullRefreshView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        init();
    }

    private void init() {
        headerView = new PullRefreshHeaderView(getContext());
        setHeaderView(headerView);
        // Registering the header as a handler is what delivers prepare, reset and complete to its
        // animation.
        addPtrUIHandler(headerView);
        // The ratio ties the refresh trigger to half of the header's height.
        setRatioOfHeaderHeightToRefresh(0.5f);
        setEnabledNextPtrAtOnce(true);
    }

    @Override
    protected boolean canMoveHeader(PtrFrameLayout frame, PtrIndicator ptrIndicator) {
        // Logs the current offset and header height on every check.
        LogUtils.info(tag,ptrIndicator.getCurrentPosY()+"|"+frame.getHeaderHeight()+"|");
        // 下拉超过头部高度时固定头部位置
        if (ptrIndicator.getCurrentPosY() > frame.getHeaderHeight()) {
            ViewCompat.setY(frame.getHeaderView(), 0);
            return false;
        } else {
            return super.canMoveHeader(frame, ptrIndicator);
        }
    }

}
