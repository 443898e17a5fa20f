/*
 * Custom View that draws one dot per page of the attached pager's adapter and registers itself as
 * that pager's page listener to learn the current page. setViewPager moves the registration from
 * any earlier pager, reads the current item and asks for layout and redraw; onPageSelected stores
 * the page and redraws. The page count is read again from the adapter on every draw, so an adapter
 * set later still shows up on the next draw.
 */
package com.priletor.core.widget.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A row of dots under a ViewPager, one per page, the current page's dot filled. It listens to the
 * pager itself and passes every page event on to the listener set with setOnPageChangeListener.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Dot radius in pixels, 3dp converted once at construction.
     */
    private final float radius;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    private int currentPage;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        pagePaint.setStyle(Paint.Style.FILL);
        pagePaint.setColor(0x66ffffff);
        selectedPaint.setStyle(Paint.Style.FILL);
        selectedPaint.setColor(0xffffffff);
    }

    public void setViewPager(ViewPager viewPager) {
        if (this.viewPager != null) {
            // Unregistering from the earlier pager keeps two pagers from driving the same
            // indicator.
            this.viewPager.removeOnPageChangeListener(this);
        }
        this.viewPager = viewPager;
        // A null argument throws here, so the indicator can be moved to another pager but not
        // detached.
        viewPager.addOnPageChangeListener(this);
        currentPage = viewPager.getCurrentItem();
        requestLayout();
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    private int getPageCount() {
        return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is one diameter plus vertical padding, plus 1px for the fraction the int cast
        // drops; radius 7.5px and no padding give 15 + 1 = 16px. Width is whatever the parent
        // offers, or the suggested minimum when the width is unspecified.
        int height = (int) (2 * radius) + getPaddingTop() + getPaddingBottom() + 1;
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getPageCount();
        if (count == 0) {
            return;
        }
        // Dots are one diameter apart, centred as a group.
        float spacing = radius * 4;
        // The first dot's centre is placed so the group is centred in the full width, ignoring
        // horizontal padding: width 300, radius 5 and 3 pages give spacing 20 and centres at 130,
        // 150 and 170.
        float left = (getWidth() - spacing * (count - 1)) / 2f;
        // Dots sit just under the top padding, however much taller than measured the view is laid
        // out.
        float cy = getPaddingTop() + radius;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(left + i * spacing, cy, radius, i == currentPage ? selectedPaint : pagePaint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Redraws only on selection, not during onPageScrolled, so the filled dot jumps to the new
        // page rather than sliding.
        currentPage = position;
        invalidate();
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
