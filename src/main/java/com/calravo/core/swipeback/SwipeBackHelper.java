/*
 * Adds swipe-to-go-back to one Activity. When the Delegate allows it at construction, a
 * BGASwipeBackLayout is attached to the activity and its slide, open and close events are
 * forwarded to the Delegate. The chained setters pass settings to that layout. The finishing path
 * prepares the exit, finishes the activity and applies the swipe-back animations.
 */
package com.calravo.core.swipeback;

import android.app.Activity;
import android.support.annotation.DrawableRes;
import android.view.View;

import com.calravo.core.R;

public class SwipeBackHelper {
    private Activity mActivity;
    private Delegate mCallback;
    private BGASwipeBackLayout mSwipeBackLayout;

    public SwipeBackHelper(Activity activity, Delegate callback) {
        mActivity = activity;
        mCallback = callback;
        // The callback must be non-null. isSupportSwipeBack is read only here, so swipe turned off at
        // construction cannot be turned on later.
        initLayout();
    }

    private void initLayout() {
        // When swipe back is not supported, mSwipeBackLayout stays null, so every setter below
        // does nothing except return this for chaining.
        if (mCallback.isSupportSwipeBack()) {
            mSwipeBackLayout = new BGASwipeBackLayout(mActivity);
            mSwipeBackLayout.attachToActivity(mActivity);
            mSwipeBackLayout.setPanelSlideListener(new BGASwipeBackLayout.PanelSlideListener() {

                @Override
                public void onPanelSlide(View panel, float slideOffset) {
                    // prepareExit runs on each slide event whose offset is under 0.03, so it can
                    // run several times during one drag, each time before the Delegate receives
                    // the offset.
                    if (slideOffset < 0.03) {
                        SwipeBackUtils.prepareExit(mActivity);
                    }

                    mCallback.onSwipeBackSlide(slideOffset);
                }

                @Override
                public void onPanelOpened(View panel) {
                    mCallback.onSwipeBackExecuted();
                }

                @Override
                public void onPanelClosed(View panel) {
                    mCallback.onSwipeBackCancel();
                }
            });
        }
    }

    /**
     * 设置是否允许滑动返回
     * 
     * @param enable 是否允许滑动返回
     */
    public SwipeBackHelper setSwipeBackEnable(boolean enable) {
        if (mSwipeBackLayout != null) {
            mSwipeBackLayout.setSwipeBackEnable(enable);
        }
        return this;
    }

    /**
     * 设置是否只有触摸屏幕左边缘时才可以唤起滑动返回
     * 
     * @param isOnlyTrackingLeftEdge 是否只跟踪左边缘
     */
    public SwipeBackHelper setOnlyTrackingLeftEdge(boolean isOnlyTrackingLeftEdge) {
        if (mSwipeBackLayout != null) {
            mSwipeBackLayout.setIsOnlyTrackingLeftEdge(isOnlyTrackingLeftEdge);
        }
        return this;
    }

    /**
     * 是否是微信滑动返回样式
     * 
     * @param isWeChatStyle 是否是微信样式
     */
    public SwipeBackHelper setWeChatStyle(boolean isWeChatStyle) {
        if (mSwipeBackLayout != null) {
            mSwipeBackLayout.setIsWeChatStyle(isWeChatStyle);
        }
        return this;
    }

    /**
     * 设置阴影资源 id
     * 
     * @param shadowResId 阴影
     */
    public SwipeBackHelper setShadowResId(@DrawableRes int shadowResId) {
        if (mSwipeBackLayout != null) {
            mSwipeBackLayout.setShadowResId(shadowResId);
        }
        return this;
    }

    /**
     * 显示隐藏阴影
     * 
     * @param isNeedShowShadow 是不是显示
     */
    public SwipeBackHelper setNeedShowShadow(boolean isNeedShowShadow) {
        if (mSwipeBackLayout != null) {
            mSwipeBackLayout.setIsNeedShowShadow(isNeedShowShadow);
        }
        return this;
    }

    /**
     * 是否显示阴影渐变
     * 
     * @param isShadowAlphaGradient 是不是渐变
     */
    public SwipeBackHelper setShadowAlphaGradient(boolean isShadowAlphaGradient) {
        if (mSwipeBackLayout != null) {
            mSwipeBackLayout.setIsShadowAlphaGradient(isShadowAlphaGradient);
        }
        return this;
    }

    /**
     * 设置转场动画
     */
    public void applyTransition() {
        // Always uses the fixed swipe-back enter and exit animations, whatever the setters were
        // given.
        overrideTransition(mActivity);
    }

    /**
     * 关闭时候动画
     * 
     * @param activity 当前触发的Activity
     */
    public static void overrideTransition(Activity activity) {
        // 使用滑动返回转场动画
        activity.overridePendingTransition(R.anim.bga_sbl_activity_swipeback_enter,
                R.anim.bga_sbl_activity_swipeback_exit);
    }

    /**
     * 结束Activity
     */
    public void swipeBackward() {
        // prepareExit runs before finishing begins. overridePendingTransition is meant to be
        // called right after finish, so the transition is applied last.
        SwipeBackUtils.prepareExit(mActivity);
        mActivity.finish();
        applyTransition();
    }

    /**
     * isSupportSwipeBack is read once, in the constructor. onSwipeBackSlide receives every slide
     * offset, and the other two report the panel opened or closed.
     */
    public interface Delegate {
        boolean isSupportSwipeBack();

        void onSwipeBackSlide(float slideOffset);

        void onSwipeBackExecuted();

        void onSwipeBackCancel();
    }
}
