/*
 * A RecyclerView whose measured height is capped at 240dp, converted to pixels once in the
 * constructor.
 */
package com.priletor.imgroupchat.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;

/** A list that grows with its items up to a maximum height (240dp), then scrolls. */
public class MaxHeightRecyclerView extends RecyclerView {
    private final int maxHeight;

    public MaxHeightRecyclerView(Context context) {
        this(context, null);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The value is converted with the current display density; for example, density 2 gives
        // 480 px.
        maxHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 240,
                context.getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The parent's height spec is always replaced by AT_MOST maxHeight. The list wraps its
        // content up to the cap, and even an exact or smaller parent height is not used.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST));
    }
}
