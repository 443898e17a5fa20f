/*
 * Draws a filled rounded rectangle whose corner radius is half its shorter side, with a border
 * stroked just inside its edges. onBoundsChange stores the bounds and computes the radius, and
 * draw paints the fill over the full bounds and then the stroke over a slightly smaller rect, so
 * bounds must be set before the first draw.
 */
package com.priletor.microshop.customView;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class RoundRectBorderDrawable extends Drawable {
    private Paint fillPaint;
    private int radius;
    private RectF bounds;
    private Paint strokePaint;

    public RoundRectBorderDrawable(int roundRectFillColor, int borderColor, int borderWidthInPixel) {
        this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.fillPaint.setColor(roundRectFillColor);
        this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setColor(borderColor);
        strokePaint.setStrokeWidth(borderWidthInPixel);
    }

    @Override
    public void draw(Canvas canvas) {
        RectF innerRect = new RectF(this.bounds);
        // Insets one pixel on each side so the stroke sits inside the fill's edge, e.g. bounds
        // 0,0,100,40 become 1,1,99,39.
        innerRect.set(innerRect.left + 1, innerRect.top + 1, innerRect.right - 1, innerRect.bottom - 1);
        if (this.bounds == null) {
            bounds = new RectF();
        }

        if (fillPaint == null) {
            fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }

        canvas.drawRoundRect(bounds, radius, radius, fillPaint);

        canvas.drawRoundRect(innerRect, radius, radius, strokePaint);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        if (this.bounds == null) {
            this.bounds = new RectF();
        }
        this.bounds.set(bounds);
        // Half the shorter side makes the short ends full semicircles, e.g. 200x60 bounds give
        // radius 30.
        radius = Math.min(bounds.width(), bounds.height()) / 2;
    }

    @Override
    public void setAlpha(int alpha) {
        // Only the fill takes the alpha; the border paint keeps its own color and alpha.
        fillPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        // The filter likewise applies to the fill paint alone.
        fillPaint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
