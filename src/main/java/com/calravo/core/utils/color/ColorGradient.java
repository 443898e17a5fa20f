/*
 * Linear ARGB gradient: both colors are split into alpha, red, green and blue once in the
 * constructor, and interpolate blends each channel by step / steps.
 */
package com.calravo.core.utils.color;

import android.graphics.Color;

/**
 * 颜色渐变类（从起始颜色到结束颜色，分多少步进行）
 */
public class ColorGradient {

    private int startColor;

    private int endColor;

    private int steps;

    private int[] startChannels;

    private int[] endChannels;

    public ColorGradient(int startColor, int endColor, int steps) {
        this.startColor = startColor;
        this.endColor = endColor;
        this.steps = steps;
        startChannels = splitChannels(this.startColor);
        endChannels = splitChannels(this.endColor);
    }

    /**
     * 中间步骤的颜色
     * 
     * @param step
     *            现在步数
     * @return 颜色值
     */
    public int interpolate(int step) {
        int[] argbs = new int[4];
        // All four channels are handled in ARGB order, matching the argument order of Color.argb
        // below.
        for (int i = 0; i < endChannels.length; i++) {
            // The cast truncates, e.g. red from 0 to 255 over 4 steps at step 1 gives 63.75, which
            // becomes 63. Steps past the count extrapolate beyond the end color.
            argbs[i] = (int) (startChannels[i] + (endChannels[i] - startChannels[i]) * 1.0 / steps * step);
        }
        return Color.argb(argbs[0], argbs[1], argbs[2], argbs[3]);
    }

    private int[] splitChannels(int color) {
        return new int[] { Color.alpha(color), Color.red(color), Color.green(color), Color.blue(color) };
    }

}
