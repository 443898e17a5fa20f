/*
 * Horizontal, centered row of three TextViews: the current position, a fixed "/" and the total.
 * Callers set the numbers through the two getters, because the view never fills them in itself.
 */
package com.calravo.core.widget.RootView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 列表位置计数: "当前位置/总数"
 */
public class CountView extends LinearLayout {

    private final TextView currentPositionView;
    private final TextView totalCountView;

    public CountView(Context context) {
        this(context, null);
    }

    public CountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // The separator is not kept in a field, so only the two number views can be changed after
        // construction.
        currentPositionView = new TextView(context);
        TextView separator = new TextView(context);
        separator.setText("/");
        totalCountView = new TextView(context);
        addView(currentPositionView);
        addView(separator);
        addView(totalCountView);
    }

    public TextView getCurrentPositionView() {
        return currentPositionView;
    }

    public TextView getTotalCountView() {
        return totalCountView;
    }
}
