/*
 * Behaves exactly like LinearLayout; both constructors only forward to the superclass, so keyboard
 * and panel handling happens outside this class.
 */
package com.calravo.emoji.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The root of a chat screen that holds the message list, the input bar and the
 * {@link PanelLinearLayout}; keyboard and panel are kept apart by KeyboardHelper.
 */
public class RootLinearLayout extends LinearLayout {

    public RootLinearLayout(Context context) {
        super(context);
    }

    public RootLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
