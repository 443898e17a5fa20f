/*
 * Drawable that draws loading progress as a ring centered in its bounds. It draws a faint full
 * circle and, on top of it, an opaque arc whose sweep grows with the level (0 to 10000). Each
 * level change invalidates the drawable. Level 0 and level 10000 or more draw nothing, so the ring
 * appears only while loading is under way.
 */
package com.calravo.core.widget.zoomable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * 图片加载进度: 居中的圆环, 按level(0~10000)画出已完成的弧; 0 和 10000 时不画
 */
public class ProgressBarDrawable extends Drawable {

    private static final int MAX_LEVEL = 10000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final RectF arcBounds = new RectF();

    public ProgressBarDrawable(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // Radius 20dp and stroke 3dp give the ring the same physical size on any screen density.
        radius = 20 * density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3 * density);
    }

    @Override
    protected boolean onLevelChange(int level) {
        invalidateSelf();
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        int level = getLevel();
        if (level <= 0 || level >= MAX_LEVEL) {
            return;
        }
        Rect bounds = getBounds();
        // A square of side 2 * radius around the center of bounds. drawArc needs this rectangle,
        // and the square is reused to avoid allocating during draw.
        arcBounds.set(bounds.exactCenterX() - radius, bounds.exactCenterY() - radius,
                bounds.exactCenterX() + radius, bounds.exactCenterY() + radius);
        paint.setColor(0x66FFFFFF);
        canvas.drawCircle(arcBounds.centerX(), arcBounds.centerY(), radius, paint);
        paint.setColor(0xFFFFFFFF);
        // -90 degrees starts the arc at the top, and the sweep runs clockwise. For example, level
        // 2500 gives 360 * 2500 / 10000 = 90 degrees, a quarter ring.
        canvas.drawArc(arcBounds, -90, 360f * level / MAX_LEVEL, false, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
