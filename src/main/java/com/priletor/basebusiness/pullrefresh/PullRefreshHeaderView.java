/*
 * Pull-to-refresh header that plays a frame animation while a refresh is prepared. It inflates its
 * own layout and binds the image view through ButterKnife. As a PtrUIHandler it receives the
 * frame's state callbacks: it starts the animation on prepare and stops it on reset or completion.
 * The AnimationDrawable is read lazily from the bound image view and cached.
 */
package com.priletor.basebusiness.pullrefresh;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priletor.basebusiness.R;
import com.calravo.refresh.ultrapulltorefresh.ptr.PtrFrameLayout;
import com.calravo.refresh.ultrapulltorefresh.ptr.PtrUIHandler;
import com.calravo.refresh.ultrapulltorefresh.ptr.indicator.PtrIndicator;

/**
 * 刷新视图
 */

public class PullRefreshHeaderView extends RelativeLayout implements PtrUIHandler {


    /**
     * Filled by ButterKnife.bind in init. It must hold an AnimationDrawable, because
     * getHeaderAnimation casts its drawable.
     */
    @BindView(R.id.header_animation_view)
    AppCompatImageView mHeaderAnimationView;

    AnimationDrawable headerAnimation;

    public PullRefreshHeaderView(Context context) {
        super(context);
        init();
    }

    public PullRefreshHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PullRefreshHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public PullRefreshHeaderView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Every constructor ends here, so the layout is inflated into this view and bound whatever the
     * creation path.
     */
    private void init() {
        inflate(getContext(), R.layout.pull_refresh_header_view, this);
        ButterKnife.bind(this);
    }

    public AnimationDrawable getHeaderAnimation() {
        // The drawable is cached on first use, so later start and stop calls act on the same
        // AnimationDrawable.
        if (headerAnimation == null) {
            headerAnimation = (AnimationDrawable) mHeaderAnimationView.getDrawable();
        }
        return headerAnimation;
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        // Stops only a running animation; reset and completion share this rule.
        if (getHeaderAnimation().isRunning()) {
            getHeaderAnimation().stop();
        }
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        // Starts the frame animation as soon as the frame reports a refresh is being prepared.
        getHeaderAnimation().start();
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {

    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        if (getHeaderAnimation().isRunning()) {
            getHeaderAnimation().stop();
        }
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {

    }
}
