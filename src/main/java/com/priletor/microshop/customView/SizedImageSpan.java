/*
 * Image span that draws its drawable at a chosen size and centres it vertically in the line.
 * ensureDrawable fetches the drawable and sets its bounds from the width and height fields.
 * getSize reports that width as the span's advance and stretches the line's font metrics to fit
 * the image. draw translates the canvas so the image sits midway between the line's top and
 * bottom.
 */
package com.priletor.microshop.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * Image span with custom size
 */
public class SizedImageSpan extends ImageSpan {

    private int width;
    private int height;

    // A width of 0 or less uses the drawable's intrinsic width
    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    // A height of 0 or less uses the drawable's intrinsic height
    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setSize(int width, int height) {
        setWidth(width);
        setHeight(height);
    }

    private Drawable drawable;
    private Rect bounds;

    public SizedImageSpan(Context context, Drawable d) {
        super(d, ALIGN_BASELINE);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
        ensureDrawable();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = bounds.bottom - bounds.top;
            // Centres the image on a point a quarter font height above the baseline, e.g. font
            // height 40 and image height 60 give below 30-10=20 and above 10+30=40.
            int below = drHeight / 2 - fontHeight / 4;
            int above = fontHeight / 4 + drHeight / 2;

            fm.ascent = -above;
            fm.top = -above;
            fm.bottom = below;
            fm.descent = below;
        }
        // The left bound is 0, so the right bound equals the drawn width.
        return bounds.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        ensureDrawable();

        canvas.save();
        // Offset that centres the image in the line, e.g. top 0, bottom 80 and image height 60
        // give transY 10.
        int transY = (bottom - top - bounds.bottom) / 2 + top;

        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }

    private void ensureDrawable() {
        // Bounds are computed only on the first call and cached afterwards, so setSize has to be
        // called before the span is first measured or drawn to take effect.
        if (bounds == null || drawable == null) {
            drawable = getDrawable();
            drawable.setBounds(
                    0,
                    0,
                    getWidth() <= 0 ? drawable.getIntrinsicWidth() : getWidth(),
                    getHeight() <= 0 ? drawable.getIntrinsicHeight() : getHeight()
            );
            bounds = drawable.getBounds();
        }
    }
}
