/*
 * Header of the chat history pull-to-refresh. It changes its status text at each stage reported by
 * PtrFrameLayout: reset, ready to release, loading and complete. Position changes are ignored, so
 * the text changes only on stage transitions. ImPullRefreshView registers it both as its header
 * and as a UI handler.
 */
package com.priletor.imgroupchat.groupchat.pullrefresh;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priletor.imgroupchat.R;
import com.calravo.refresh.ultrapulltorefresh.ptr.PtrFrameLayout;
import com.calravo.refresh.ultrapulltorefresh.ptr.PtrUIHandler;
import com.calravo.refresh.ultrapulltorefresh.ptr.indicator.PtrIndicator;

public class ImPullRefreshHeaderView extends RelativeLayout implements PtrUIHandler {
    /**
     * Bound in initView, which every constructor calls, so it is set before any callback runs.
     */
    TextView statusText;

    public ImPullRefreshHeaderView(Context context) {
        super(context);
        initView();
    }

    public ImPullRefreshHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ImPullRefreshHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ImPullRefreshHeaderView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.group_im_pull_refresh_header_view, this);
        statusText = (TextView) findViewById(R.id.text_view);
    }

    @Override
    public void onUIReset(PtrFrameLayout ptrFrameLayout) {
        // Reset text, prompting the user to pull down to load history.
        statusText.setText("下拉加载历史聊天消息");
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout ptrFrameLayout) {
        // Shown once the pull passes the refresh threshold, which ImPullRefreshView sets to the
        // full header height.
        statusText.setText("松开即可加载历史聊天消息");
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        statusText.setText("加载历史聊天消息中...");
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout ptrFrameLayout) {
        statusText.setText("加载历史消息完成");
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout ptrFrameLayout, boolean underTouch, byte status, PtrIndicator indicator) {

    }
}
