/*
 * A plain mutable holder that BottomBarItemView reads only once, in its constructor, so changing
 * an info afterwards does not update an item already built. Null or empty colour strings fall back
 * to the title's default colour. A text size of zero or less keeps the default size, and
 * textSizeUnit is then ignored.
 */
package com.priletor.core.widget.bottombar;

import android.graphics.drawable.Drawable;

/**
 * What one bottom bar item shows. Colours are "#rrggbb" strings; textSizeUnit is a
 * TypedValue.COMPLEX_UNIT_* value.
 */
public class BottomBarInfo {

    private Drawable normalIcon;
    private Drawable selectedIcon;
    private String title;
    /**
     * Parsed with Color.parseColor, which throws IllegalArgumentException for text it cannot read.
     */
    private String normalTextColor;
    private String selectedTextColor;
    /**
     * Applied only when it is positive.
     */
    private int textSize;
    /**
     * Defaults to 0, which is TypedValue.COMPLEX_UNIT_PX, so a size set without a unit is read as
     * pixels.
     */
    private int textSizeUnit;

    public Drawable getNormalIcon() {
        return normalIcon;
    }

    public void setNormalIcon(Drawable normalIcon) {
        this.normalIcon = normalIcon;
    }

    public Drawable getSelectedIcon() {
        return selectedIcon;
    }

    public void setSelectedIcon(Drawable selectedIcon) {
        this.selectedIcon = selectedIcon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNormalTextColor() {
        return normalTextColor;
    }

    public void setNormalTextColor(String normalTextColor) {
        this.normalTextColor = normalTextColor;
    }

    public String getSelectedTextColor() {
        return selectedTextColor;
    }

    public void setSelectedTextColor(String selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public int getTextSizeUnit() {
        return textSizeUnit;
    }

    public void setTextSizeUnit(int textSizeUnit) {
        this.textSizeUnit = textSizeUnit;
    }
}
