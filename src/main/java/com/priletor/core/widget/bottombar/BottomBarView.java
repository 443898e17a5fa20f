/*
 * A horizontal LinearLayout whose children are the BottomBarItemViews that setUpBottomView
 * creates. Each child gets width 0 and weight 1, so the bar's width is split evenly among them.
 */
package com.priletor.core.widget.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.List;

/**
 * 底部导航栏：a row of equally wide BottomBarItemViews, one per BottomBarInfo.
 */
public class BottomBarView extends LinearLayout {

    public BottomBarView(Context context) {
        this(context, null);
    }

    public BottomBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Replaces the items with one per info, in list order.
     */
    public void setUpBottomView(List<BottomBarInfo> infos) {
        // Old items and their badges are dropped, so items obtained earlier from getItem are no
        // longer shown.
        removeAllViews();
        for (BottomBarInfo info : infos) {
            LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            addView(new BottomBarItemView(getContext(), info), params);
        }
    }

    /**
     * The item at index, or null when there is none.
     */
    public BottomBarItemView getItem(int index) {
        // The cast expects every child to have come from setUpBottomView. With 4 items, for
        // example, getItem(4) and getItem(-1) both return null.
        return index >= 0 && index < getChildCount() ? (BottomBarItemView) getChildAt(index) : null;
    }
}
