/*
 * Item decoration that reserves dividerHeight pixels after every row in getItemOffsets and paints
 * a bar into that space in onDraw. Both steps branch on the same orientation test, so the reserved
 * gap and the painted bar line up; any value other than VERTICAL is treated as horizontal.
 */
package com.priletor.core.widget.recyclerview.itemdecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 自定义分割线
 * A line of one colour after every row: below it in a vertical list, to its right in a
 * horizontal one.
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final int dividerHeight;
    private final Paint paint;

    /**
     * @param orientation   LinearLayoutManager.VERTICAL or HORIZONTAL
     * @param dividerHeight thickness in pixels
     * @param dividerColor  colour
     */
    public RecycleViewDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
        this.orientation = orientation;
        this.dividerHeight = dividerHeight;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setColor(dividerColor);
        this.paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            // Every row gets the gap, the last included, so the list ends with a divider as well.
            outRect.set(0, 0, 0, dividerHeight);
        } else {
            outRect.set(0, 0, dividerHeight, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            int left = parent.getPaddingLeft();
            // Bars span the list between its left and right padding, not just the row's own width.
            int right = parent.getWidth() - parent.getPaddingRight();
            // Only attached children are walked, so bars are drawn for the rows RecyclerView has
            // laid out, not the whole list.
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                // RecyclerView gives all its children RecyclerView.LayoutParams, so this cast
                // holds.
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The decoration's gap lies outside the row's margin, so the bar starts past it: a
                // row ending at y=200 with an 8px bottom margin and a height of 2 fills 208 to
                // 210.
                int top = child.getBottom() + params.bottomMargin;
                c.drawRect(left, top, right, top + dividerHeight, paint);
            }
        } else {
            int top = parent.getPaddingTop();
            int bottom = parent.getHeight() - parent.getPaddingBottom();
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // Same reasoning across: the bar starts past the right margin and fills the list's
                // height between its top and bottom padding.
                int left = child.getRight() + params.rightMargin;
                c.drawRect(left, top, left + dividerHeight, bottom, paint);
            }
        }
    }
}
