/*
 * Sizes itself from the keyboard height it is given, clamped between the minimum and maximum panel
 * dimensions.
 */
package com.calravo.emoji.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.calravo.emoji.R;

/**
 * The layout under the chat input bar that holds the panels (emoji, functions). It takes the soft
 * keyboard's height, kept between min_panel_height and max_panel_height, so switching between the
 * keyboard and a panel does not move the input bar; ignore_recommend_height turns that off.
 */
public class PanelLinearLayout extends LinearLayout {

    private boolean ignoreRecommendHeight;

    public PanelLinearLayout(Context context) {
        this(context, null);
    }

    public PanelLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.KPSwitchPanelLayout);
        ignoreRecommendHeight = a.getBoolean(R.styleable.KPSwitchPanelLayout_ignore_recommend_height, false);
        a.recycle();
    }

    /**
     * Takes the keyboard height in pixels; with min 200 and max 400, a height of 520 gives 400 and
     * a height of 0 gives 200.
     */
    public void refreshHeight(int keyboardHeight) {
        if (ignoreRecommendHeight) {
            return;
        }
        int min = getResources().getDimensionPixelSize(R.dimen.min_panel_height);
        int max = getResources().getDimensionPixelSize(R.dimen.max_panel_height);
        int height = Math.max(min, Math.min(max, keyboardHeight));
        ViewGroup.LayoutParams params = getLayoutParams();
        // Null layout params, as before the view has a parent, leave the height as it is, and an
        // unchanged height skips requestLayout so no layout pass is spent.
        if (params != null && params.height != height) {
            params.height = height;
            requestLayout();
        }
    }
}
