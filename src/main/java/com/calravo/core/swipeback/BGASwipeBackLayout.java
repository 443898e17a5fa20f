/*
 * Implements swipe-back by moving an Activity's content into this FrameLayout and letting a
 * ViewDragHelper drag it sideways. attachToActivity must run first, because until contentView is
 * set both touch handlers defer to FrameLayout. Touches flow from onInterceptTouchEvent and
 * onTouchEvent into the helper. Its DragCallback limits movement to the x axis, sends each
 * position to dispatchSlide, and on release settles the content fully open or back at 0.
 * slideOffset, kept by dispatchSlide, drives the shadow in drawChild and, in WeChat style, the
 * offset handed to ActivityStackTracker; once motion stops, the idle state reports opened or
 * closed to the listener.
 */
package com.calravo.core.swipeback;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 滑动返回布局: 包住Activity的内容, 向右拖动内容超过一半宽度(或快速滑动)时打开面板(执行返回), 否则回弹(取消)。
 * 微信样式时上一个Activity随滑动从左侧 1/3 处移回原位。
 */
public class BGASwipeBackLayout extends FrameLayout {

    /**
     * 面板滑动监听, slideOffset 0 为未滑动, 1 为完全打开
     */
    public interface PanelSlideListener {
        void onPanelSlide(View panel, float slideOffset);

        void onPanelOpened(View panel);

        void onPanelClosed(View panel);
    }

    /**
     * Consulted only when the release velocity is exactly 0; any rightward fling opens and any
     * leftward fling closes, whatever the distance.
     */
    private static final float OPEN_THRESHOLD = 0.5f;
    /**
     * Width of the left touch strip, converted at each ACTION_DOWN. For example, 24dp at density
     * 3.0 gives 72px, so a press at x=80 is ignored while only the left edge is tracked.
     */
    private static final int EDGE_SIZE_DP = 24;

    /**
     * Left-edge tracking is enabled in the constructor, so onEdgeDragStarted fires for drags that
     * begin at the left border.
     */
    private final ViewDragHelper dragHelper;
    /**
     * The moved Activity content; it stays null until attachToActivity runs, and all drag handling
     * stays off while it is null.
     */
    private View contentView;
    private PanelSlideListener panelSlideListener;

    private boolean swipeBackEnable = true;
    private boolean isOnlyTrackingLeftEdge = true;
    private boolean isWeChatStyle = true;
    private boolean isNeedShowShadow = true;
    private boolean isShadowAlphaGradient = true;
    private Drawable shadowDrawable;

    /**
     * Content left divided by layout width. The horizontal clamp keeps left within [0, width], so
     * this stays between 0 and 1.
     */
    private float slideOffset;
    /**
     * Set once the content settles at full width and never cleared here, so after opening the
     * layout stops taking touches.
     */
    private boolean opened;

    public BGASwipeBackLayout(Context context) {
        super(context);
        dragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
        setWillNotDraw(false);
    }

    /**
     * 把Activity的内容放入本布局, 本布局替换内容成为DecorView的子View
     */
    public void attachToActivity(Activity activity) {
        // A transparent window background lets whatever lies behind this window show through the
        // strip the content uncovers while sliding.
        activity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        // The decor's first child holds the whole content tree. It is removed before addView
        // because a View can have only one parent; adding it while still attached throws
        // IllegalStateException.
        View decorChild = decorView.getChildAt(0);
        decorView.removeView(decorChild);
        addView(decorChild, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        contentView = decorChild;
        // Index 0 puts this layout where the original child sat, beneath any other decor children.
        decorView.addView(this, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setPanelSlideListener(PanelSlideListener listener) {
        panelSlideListener = listener;
    }

    public void setSwipeBackEnable(boolean swipeBackEnable) {
        this.swipeBackEnable = swipeBackEnable;
    }

    public void setIsOnlyTrackingLeftEdge(boolean isOnlyTrackingLeftEdge) {
        this.isOnlyTrackingLeftEdge = isOnlyTrackingLeftEdge;
    }

    public void setIsWeChatStyle(boolean isWeChatStyle) {
        this.isWeChatStyle = isWeChatStyle;
    }

    public void setShadowResId(@DrawableRes int shadowResId) {
        shadowDrawable = ContextCompat.getDrawable(getContext(), shadowResId);
        invalidate();
    }

    public void setIsNeedShowShadow(boolean isNeedShowShadow) {
        this.isNeedShowShadow = isNeedShowShadow;
        invalidate();
    }

    public void setIsShadowAlphaGradient(boolean isShadowAlphaGradient) {
        this.isShadowAlphaGradient = isShadowAlphaGradient;
        invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When swipe-back is disabled, not attached or already opened, plain FrameLayout handling
        // applies and children get their events as usual.
        if (!swipeBackEnable || contentView == null || opened) {
            return super.onInterceptTouchEvent(ev);
        }
        // A down outside the edge strip clears any helper state so the next gesture starts fresh,
        // and returns false so children handle the touch.
        if (isOutsideTrackedEdge(ev)) {
            dragHelper.cancel();
            return false;
        }
        // Starts intercepting once the helper sees a drag on the content or an edge drag; from
        // then on onTouchEvent receives the stream.
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!swipeBackEnable || contentView == null || opened) {
            return super.onTouchEvent(event);
        }
        // This uses the same edge test as interception. A down that no child consumed but that
        // lies outside the strip is declined, so the rest of that gesture does not come here.
        if (isOutsideTrackedEdge(event)) {
            return false;
        }
        dragHelper.processTouchEvent(event);
        // Returning true claims the gesture, so the following MOVE and UP events reach the helper.
        return true;
    }

    /**
     * 只跟踪左边缘时, 按下位置在左边缘之外
     */
    private boolean isOutsideTrackedEdge(MotionEvent ev) {
        // Only the first ACTION_DOWN is tested; later MOVE events pass even if the finger leaves
        // the strip.
        return isOnlyTrackingLeftEdge && ev.getActionMasked() == MotionEvent.ACTION_DOWN
                && ev.getX() > EDGE_SIZE_DP * getResources().getDisplayMetrics().density;
    }

    @Override
    public void computeScroll() {
        // Drives the settle started in onViewReleased. Each frame moves the content one step and
        // asks for another frame until the helper reports it is done.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean result = super.drawChild(canvas, child, drawingTime);
        // The shadow sits just left of the content's current left edge. It is drawn only for the
        // content child and only after the content has moved.
        if (child == contentView && isNeedShowShadow && shadowDrawable != null && slideOffset > 0) {
            shadowDrawable.setBounds(child.getLeft() - shadowDrawable.getIntrinsicWidth(), child.getTop(),
                    child.getLeft(), child.getBottom());
            // With the gradient on, alpha falls linearly as the panel opens: an offset of 0.25
            // gives (int)(255*0.75)=191, and 1.0 gives 0.
            shadowDrawable.setAlpha(isShadowAlphaGradient ? (int) (255 * (1 - slideOffset)) : 255);
            shadowDrawable.draw(canvas);
        }
        return result;
    }

    private void dispatchSlide(int left) {
        // The zero-width guard avoids dividing by zero before the first layout; otherwise, for
        // example, left 540 on width 1080 gives 0.5.
        slideOffset = getWidth() == 0 ? 0 : (float) left / getWidth();
        if (isWeChatStyle) {
            ActivityStackTracker.translatePrevious(slideOffset);
        }
        // Redraws so drawChild paints the shadow at the new offset.
        invalidate();
        if (panelSlideListener != null) {
            panelSlideListener.onPanelSlide(contentView, slideOffset);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only the content view may be dragged.
            return child == contentView;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A nonzero range tells the helper the view can move horizontally, which the helper
            // needs before it will capture on touch slop.
            return getWidth();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Keeps left within [0, width]: a drag to the left of the start stops at 0, and the
            // content can never move past the right edge.
            return Math.max(0, Math.min(left, getWidth()));
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            // Vertical position is always pinned to 0.
            return 0;
        }

        @Override
        public void onEdgeDragStarted(int edgeFlags, int pointerId) {
            // Edge drags are reported apart from tryCaptureView, so the content is captured here
            // to start moving it.
            dragHelper.captureChildView(contentView, pointerId);
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            // Runs for every drag step and every settle frame, so slideOffset and the listener
            // keep pace with the animation too.
            dispatchSlide(left);
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // With no velocity, position decides. Released at 0.6 it opens; released at exactly
            // 0.5 it closes, because the test is strictly greater.
            boolean open = xvel > 0 || (xvel == 0 && slideOffset > OPEN_THRESHOLD);
            // Starts the settle, which invalidate kicks into computeScroll frame by frame.
            dragHelper.settleCapturedViewAt(open ? getWidth() : 0, 0);
            invalidate();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            // Acts only after motion has fully stopped, whether from a drag or a settle.
            if (state != ViewDragHelper.STATE_IDLE || contentView == null) {
                return;
            }
            // Open means left has reached the width. The width > 0 check stops a layout that has
            // no size yet from reporting open at left 0.
            if (contentView.getLeft() >= getWidth() && getWidth() > 0) {
                opened = true;
                if (panelSlideListener != null) {
                    panelSlideListener.onPanelOpened(contentView);
                }
            } else if (contentView.getLeft() == 0) {
                // Back at rest: in WeChat style the previous Activity is reset before the listener
                // hears of the close.
                if (isWeChatStyle) {
                    ActivityStackTracker.resetPrevious();
                }
                if (panelSlideListener != null) {
                    panelSlideListener.onPanelClosed(contentView);
                }
            }
        }
    }
}
