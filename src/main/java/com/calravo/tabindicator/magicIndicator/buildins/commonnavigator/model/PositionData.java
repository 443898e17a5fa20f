/*
 * Mutable holder of a title's outer bounds (the m fields) and its text bounds (the mContent
 * fields), as int pixels. The helper methods derive sizes and the center from the outer bounds
 * only.
 */
package com.calravo.tabindicator.magicIndicator.buildins.commonnavigator.model;

/**
 * Bounds of one tab title in the navigator, and of its text inside it.
 */
public class PositionData {
    public int mLeft;
    public int mTop;
    public int mRight;
    public int mBottom;
    public int mContentLeft;
    public int mContentTop;
    public int mContentRight;
    public int mContentBottom;

    public int width() {
        return mRight - mLeft;
    }

    public int height() {
        return mBottom - mTop;
    }

    public int horizontalCenter() {
        // Integer division rounds down: left 10 and width 81 give a center of 50.
        return mLeft + width() / 2;
    }
}
