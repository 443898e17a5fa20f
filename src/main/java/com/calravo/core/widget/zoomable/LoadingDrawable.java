/*
 * Drawable that writes the loading progress as a centered percentage, taken from its level (0 to
 * 10000). Setting the level triggers onLevelChange, which invalidates the drawable so that draw
 * runs again with the new number. From 10000 on, draw paints nothing.
 */
package com.calravo.core.widget.zoomable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * 图片加载进度: 居中显示百分比, 按level(0~10000)计算; 加载完成(10000)时不显示
 */
public class LoadingDrawable extends Drawable {

    private static final int MAX_LEVEL = 10000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LoadingDrawable(Context context) {
        paint.setColor(0xFF999999);
        paint.setTextAlign(Paint.Align.CENTER);
        // scaledDensity makes the text 14sp, so it follows the user's font-size setting.
        paint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected boolean onLevelChange(int level) {
        invalidateSelf();
        // Returning true tells Drawable that the appearance changed.
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        int level = getLevel();
        if (level >= MAX_LEVEL) {
            return;
        }
        Rect bounds = getBounds();
        // ascent is negative, so subtracting the average of descent and ascent moves the baseline
        // down by half the text height, which centers the glyphs vertically in bounds.
        float baseline = bounds.exactCenterY() - (paint.descent() + paint.ascent()) / 2;
        // Integer arithmetic truncates: level 4567 gives 456700 / 10000 = 45, shown as "45%".
        // Level 0 shows "0%".
        canvas.drawText(level * 100 / MAX_LEVEL + "%", bounds.exactCenterX(), baseline, paint);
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
