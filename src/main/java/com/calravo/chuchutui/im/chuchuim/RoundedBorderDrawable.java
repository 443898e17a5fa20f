/*
 * A GradientDrawable rectangle with fill and stroke whose corner radius is recomputed from the
 * height whenever its bounds change. For example, bounds of 40×20 px give a radius of 10, so both
 * ends are half circles.
 */
package com.calravo.chuchutui.im.chuchuim;

import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;

/**
 * 数量角标背景: 两端为半圆的圆角矩形, 填充色加描边
 */
public class RoundedBorderDrawable extends GradientDrawable {

    public RoundedBorderDrawable(int fillColor, int borderColor, int borderSize) {
        setShape(RECTANGLE);
        setColor(fillColor);
        setStroke(borderSize, borderColor);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // 圆角半径取高度的一半, 宽度不小于高度时两端成半圆
        setCornerRadius(bounds.height() / 2f);
    }
}
