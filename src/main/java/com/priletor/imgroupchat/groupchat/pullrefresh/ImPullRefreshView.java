/*
 * Pull-to-refresh container for the chat list. Each constructor creates its own
 * ImPullRefreshHeaderView and registers it as both the header view and a UI handler, so the header
 * text follows the refresh states.
 */
package com.priletor.imgroupchat.groupchat.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;

import com.calravo.refresh.ultrapulltorefresh.ptr.PtrFrameLayout;

public class ImPullRefreshView extends PtrFrameLayout {
    private ImPullRefreshHeaderView headerView;

    public ImPullRefreshView(Context context) {
        super(context);
        initView();
    }

    public ImPullRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ImPullRefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        headerView = new ImPullRefreshHeaderView(getContext());
        setHeaderView(headerView);
        addPtrUIHandler(headerView);
        // A ratio of 1 means refresh starts when the pull distance equals the header height.
        setRatioOfHeaderHeightToRefresh(1f);
        setEnabledNextPtrAtOnce(true);
    }

}
