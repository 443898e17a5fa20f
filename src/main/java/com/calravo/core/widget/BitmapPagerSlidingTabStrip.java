/*
 * Tab strip that draws a bitmap indicator centred at the bottom of the selected tab and slides it
 * when the selection changes. onDraw works out the indicator rectangle only when needed and caches
 * it in indicatorPosition. setSelectedTabIndex clears that cache, so the next draw jumps straight
 * to the new tab. onSelectedTabChanged keeps the cache and animates its left and right edges to
 * the new tab's bounds. The animator reaches the setters of the inner IndicatorPosition by
 * property name, and each setter invalidates the view so every frame is redrawn.
 */
package com.calravo.core.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import com.calravo.core.R;
import com.nineoldandroids.animation.ObjectAnimator;

public class BitmapPagerSlidingTabStrip extends PagerSlidingTabStrip{

    private BitmapDrawable indicatorDrawable;

    /**
     * Null until the first draw, or after setSelectedTabIndex clears it; while non-null, its Rect
     * is the one the animator changes and onDraw paints.
     */
    private IndicatorPosition indicatorPosition;
    private com.nineoldandroids.animation.AnimatorSet animatorSet;

    private int selectedTabIndex = 0;

    public int getSelectedTabIndex() {
        return selectedTabIndex;
    }

    @Override
    public void setSelectedTabIndex(int index) {
        if(selectedTabIndex != index) {
            selectedTabIndex = index;
            // Clearing the cached position makes the next onDraw place the indicator on the new
            // tab with no animation.
            indicatorPosition = null;
            invalidate();
        }
    }

    public BitmapPagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public BitmapPagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BitmapPagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.BitmapPagerSlidingTabStrip, defStyle, 0);
        Drawable indicatorDrawableRes = a.getDrawable(R.styleable.BitmapPagerSlidingTabStrip_indicator);

        // Only a BitmapDrawable is kept, because createIndicatorPosition needs the bitmap's size;
        // any other drawable leaves the indicator null and nothing is drawn.
        if (indicatorDrawableRes instanceof BitmapDrawable) {
            indicatorDrawable = (BitmapDrawable) indicatorDrawableRes;
        }

        a.recycle();
    }

    public void setBitmapIndicator(BitmapDrawable bmpIndicator) {
        // Keeps the cached bounds, so the new bitmap's size only applies once the position is
        // worked out again.
        indicatorDrawable = bmpIndicator;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if(!isInEditMode() && getTabCount() != 0 && indicatorDrawable != null) {
            if (indicatorPosition == null) {
                indicatorPosition = createIndicatorPosition(selectedTabIndex);
            }

            // Uses the same Rect that the animator changes, so each draw shows the current
            // animated edges.
            indicatorDrawable.setBounds(indicatorPosition.getBounds());
            indicatorDrawable.draw(canvas);
        }
    }

    // 指示器居中于选中 tab 的底部
    private IndicatorPosition createIndicatorPosition(int selectIndex) {
        final int WIDTH_INDICATOR = indicatorDrawable.getBitmap().getWidth();
        final int HEIGHT_INDICATOR = indicatorDrawable.getBitmap().getHeight();

        // selectIndex must name an existing child of tabsContainer; the indicator is centred on
        // that child's left and right edges.
        final View currentChild = tabsContainer.getChildAt(selectIndex);
        // Tab from 100 to 300 with a 60-pixel bitmap gives margin 70, so the indicator spans 170
        // to 230; a bitmap wider than the tab gives a negative margin and overhangs both sides.
        final int margin = (currentChild.getRight() - currentChild.getLeft() - WIDTH_INDICATOR) / 2;

        return new IndicatorPosition(new Rect(currentChild.getLeft() + margin, getHeight() - HEIGHT_INDICATOR,
                currentChild.getRight() - margin, getHeight()));
    }

    @Override
    protected void onSelectedTabChanged(int selTabIndex) {
        super.onSelectedTabChanged(selTabIndex);

        selectedTabIndex = selTabIndex;

        // Before the first draw there is no position to animate; the stored index is used when the
        // first draw happens.
        if (indicatorDrawable == null || indicatorPosition == null) {
            return;
        }

        IndicatorPosition newIndicatorPostion = createIndicatorPosition(selTabIndex);

        animateIndicator(newIndicatorPostion);
    }

    private void animateIndicator(IndicatorPosition newIndicatorPosition) {

        // Cancelling the running set stops two animations from fighting over the same edges; the
        // new one starts from the edges where the old one stopped.
        if (animatorSet != null && animatorSet.isStarted() && animatorSet.isRunning()) {
            animatorSet.cancel();
        }

        animatorSet = new com.nineoldandroids.animation.AnimatorSet();
        // With one target value, each ofInt reads its start value through getLeft or getRight, so
        // the move begins from the current edges.
        animatorSet.playTogether(
                ObjectAnimator.ofInt(indicatorPosition, "left", new int[]{newIndicatorPosition.getLeft()}),
                ObjectAnimator.ofInt(indicatorPosition, "right", new int[]{newIndicatorPosition.getRight()}));
        animatorSet.setDuration(200L).setInterpolator(new OvershootInterpolator());
        animatorSet.addListener(new com.nineoldandroids.animation.Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
            }

            @Override
            public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
                // One more redraw once the edges settle at their final values.
                invalidate();
            }

            @Override
            public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {
            }

            @Override
            public void onAnimationRepeat(com.nineoldandroids.animation.Animator animation) {
            }
        });
        animatorSet.start();
    }

    /**
     * Inner and not static, so its setters can invalidate the strip; the animator finds setLeft,
     * setRight, getLeft and getRight by the names "left" and "right", so renaming them breaks the
     * animation.
     */
    private class IndicatorPosition {
        private Rect bounds;

        public IndicatorPosition(Rect bounds) {
            this.bounds = bounds;
        }

        public int getLeft() {
            return bounds.left;
        }

        public int getRight() {
            return bounds.right;
        }

        public void setLeft(int left) {
            bounds.left = left;
            invalidate();
        }

        public void setRight(int right) {
            bounds.right = right;
            invalidate();
        }
        
        public Rect getBounds() {
            return bounds;
        }
    }
}
