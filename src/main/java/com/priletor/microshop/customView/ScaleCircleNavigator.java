/*
 * Implements the pager navigator contract with one circle per page. Each circle carries a scale
 * from 0 to 1 that sets both its radius and its colour between the normal and selected values.
 * Pager callbacks write the scales and onDraw reads them. Circle centres come from the view width,
 * computed after a size change or whenever their count no longer matches. Touches are only handled
 * while a click listener is set, and a short tap goes to the horizontally nearest circle.
 */
package com.priletor.microshop.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.calravo.tabindicator.magicIndicator.abs.IPagerNavigator;

/**
 * Dot indicator for a MagicIndicator: one circle per page, the selected one drawn larger and in
 * the selected colour, scaling smoothly while the pager scrolls. Tapping a circle reports its
 * index to the click listener.
 */
public class ScaleCircleNavigator extends View implements IPagerNavigator {
    /**
     * All sizes are pixels derived from dp in the constructor: radii of 3dp and 4dp, with 8dp
     * spacing.
     */
    private int minRadius;
    private int maxRadius;
    private int normalCircleColor = Color.LTGRAY;
    private int selectedCircleColor = Color.GRAY;
    private int circleSpacing;
    private int circleCount;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * scales[i] is 0 for a plain circle and 1 for a fully selected one. Its length always equals
     * circleCount.
     */
    private float[] scales = new float[0];
    /**
     * circleCentersX can lag behind circleCount after setCircleCount; it is rebuilt lazily in
     * onDraw and nearestCircle.
     */
    private int[] circleCentersX = new int[0];
    /**
     * currentIndex is kept across setCircleCount, clamped to the new count.
     */
    private int currentIndex;

    private OnCircleClickListener circleClickListener;
    private float downX;
    private float downY;
    /**
     * A press that moves more than 8dp on either axis is not treated as a tap.
     */
    private final int touchSlop;

    public ScaleCircleNavigator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        minRadius = Math.round(3 * density);
        maxRadius = Math.round(4 * density);
        circleSpacing = Math.round(8 * density);
        touchSlop = Math.round(8 * density);
    }

    /**
     * A new scales array starts at all zero, so only the clamped current index is marked selected.
     * Layout is requested because the width depends on the count.
     */
    public void setCircleCount(int count) {
        circleCount = count;
        scales = new float[count];
        if (count > 0) {
            currentIndex = Math.min(currentIndex, count - 1);
            scales[currentIndex] = 1f;
        }
        requestLayout();
        invalidate();
    }

    public void setNormalCircleColor(int color) {
        normalCircleColor = color;
        invalidate();
    }

    public void setSelectedCircleColor(int color) {
        selectedCircleColor = color;
        invalidate();
    }

    public void setCircleClickListener(OnCircleClickListener listener) {
        circleClickListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width fits one full-size circle, the others at minimum size and a gap after each but
        // the last. For example, at density 2 (min 6, max 8, spacing 16 px), 5 circles need 4*12 +
        // 16 + 4*16 = 128 px plus padding.
        int width = circleCount <= 0 ? getPaddingLeft() + getPaddingRight()
                : (circleCount - 1) * minRadius * 2 + maxRadius * 2 + (circleCount - 1) * circleSpacing
                + getPaddingLeft() + getPaddingRight();
        int height = maxRadius * 2 + getPaddingTop() + getPaddingBottom();
        // resolveSize lets an exact or tighter parent spec override the wanted size.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        computeCircleCenters();
    }

    /**
     * The run is centred in the whole view width. startX is the first centre and each following
     * centre sits one small diameter plus spacing further on. With width 128 in the example above,
     * the centres are 8, 36, 64, 92 and 120.
     */
    private void computeCircleCenters() {
        circleCentersX = new int[circleCount];
        int content = circleCount <= 0 ? 0
                : (circleCount - 1) * minRadius * 2 + maxRadius * 2 + (circleCount - 1) * circleSpacing;
        int startX = (getWidth() - content) / 2 + maxRadius;
        for (int i = 0; i < circleCount; i++) {
            circleCentersX[i] = startX + i * (minRadius * 2 + circleSpacing);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Centres are recomputed here because setCircleCount changes the count without recomputing
        // them.
        if (circleCentersX.length != circleCount) {
            computeCircleCenters();
        }
        float centerY = getHeight() / 2f;
        for (int i = 0; i < circleCount; i++) {
            float scale = scales[i];
            paint.setColor(blend(normalCircleColor, selectedCircleColor, scale));
            // The radius grows linearly with scale; for example, scale 0.5 with radii 6 and 8 px
            // gives 7 px.
            float radius = minRadius + (maxRadius - minRadius) * scale;
            canvas.drawCircle(circleCentersX[i], centerY, radius, paint);
        }
    }

    /**
     * Each ARGB channel is interpolated linearly and truncated to int; fraction 0 gives from and
     * fraction 1 gives to.
     */
    private static int blend(int from, int to, float fraction) {
        int a = (int) (Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * fraction);
        int r = (int) (Color.red(from) + (Color.red(to) - Color.red(from)) * fraction);
        int g = (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * fraction);
        int b = (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * fraction);
        return Color.argb(a, r, g, b);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (circleClickListener == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            // DOWN is consumed so that the matching UP arrives here.
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getX() - downX) <= touchSlop && Math.abs(event.getY() - downY) <= touchSlop) {
                    // Only x decides the circle, so a tap anywhere in the view, even between
                    // circles, picks the closest one.
                    int index = nearestCircle(event.getX());
                    if (index >= 0) {
                        circleClickListener.onClick(index);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private int nearestCircle(float x) {
        if (circleCentersX.length != circleCount) {
            computeCircleCenters();
        }
        // Stays -1 only when there are no circles, and the click is then not reported.
        int nearest = -1;
        float best = Float.MAX_VALUE;
        for (int i = 0; i < circleCount; i++) {
            float distance = Math.abs(circleCentersX[i] - x);
            if (distance < best) {
                best = distance;
                nearest = i;
            }
        }
        return nearest;
    }

    /**
     * All scales are reset, then the left page gets 1 - offset and the next page gets offset. For
     * example, position 1 with offset 0.3 gives scales[1] = 0.7 and scales[2] = 0.3. The bounds
     * checks keep a pager with more pages than circles from indexing past the array.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (circleCount <= 0) {
            return;
        }
        for (int i = 0; i < circleCount; i++) {
            scales[i] = 0f;
        }
        if (position >= 0 && position < circleCount) {
            scales[position] = 1f - positionOffset;
        }
        if (position + 1 < circleCount && position + 1 >= 0) {
            scales[position + 1] = positionOffset;
        }
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        currentIndex = position;
        if (position >= 0 && position < circleCount) {
            for (int i = 0; i < circleCount; i++) {
                scales[i] = i == position ? 1f : 0f;
            }
            invalidate();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onAttachToMagicIndicator() {
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }

    /**
     * Only the centres and drawing are refreshed. A changed count still needs setCircleCount,
     * which also requests a new measure.
     */
    @Override
    public void notifyDataSetChanged() {
        computeCircleCenters();
        invalidate();
    }

    public interface OnCircleClickListener {
        void onClick(int index);
    }
}
