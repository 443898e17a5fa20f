/*
 * Draws dividers between the rows of a linear RecyclerView. getItemOffsets reserves dividerSize
 * pixels after each item: to the right in horizontal orientation, below otherwise. onDraw paints a
 * rectangle into that gap for each attached child, spanning either the parent's padded extent or
 * the child's own edges. Drawing uses a filled paint of the given color, plus a Drawable when one
 * is set.
 */
package com.calravo.core.adapter.recyclerview.itemdecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecycleViewDivider extends RecyclerView.ItemDecoration {
    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };

    private Drawable divider;
    private Paint dividerPaint;
    private int orientation;
    private int dividerSize;
    /**
     * When true, each divider spans only its child's own edges instead of the parent's padded
     * width or height.
     */
    private boolean useChildBounds;
    /**
     * When false, the last adapter item gets no gap and the last attached child gets no divider
     * drawn.
     */
    private boolean showLastDivider;

    /**
     * A line of dividerColor, dividerSize pixels thick, after each row but the last.
     */
    public RecycleViewDivider(Context context, int orientation, int dividerSize, int dividerColor) {
        this.orientation = orientation;
        this.dividerSize = dividerSize;
        // FILL style makes drawRect paint the whole divider rectangle in the given color.
        this.dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.dividerPaint.setColor(dividerColor);
        this.dividerPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        // itemCount below actually holds the last adapter index; with 5 items, only position 4
        // skips the gap when showLastDivider is false.
        int lastPosition = ((RecyclerView.LayoutParams)
                view.getLayoutParams()).getViewAdapterPosition();
        int itemCount = parent.getAdapter().getItemCount() - 1;
        if (!showLastDivider && lastPosition == itemCount) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == LinearLayoutManager.HORIZONTAL) {
            outRect.set(0, 0, dividerSize, 0);
        } else {
            outRect.set(0, 0, 0, dividerSize);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        //进行画线
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent, useChildBounds);
        } else {
            drawHorizontal(c, parent, useChildBounds);
        }
    }

    private void drawVertical(Canvas c, RecyclerView parent, boolean useChildBounds) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        // Subtracting one leaves out the last attached child; with no children the count is -1 and
        // the loop does not run.
        final int childCount = parent.getChildCount() - (showLastDivider
                ? 0
                : 1);
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                    child.getLayoutParams();
            // The divider begins just past the child's bottom margin; e.g. a child ending at 200
            // with a 4-pixel margin and dividerSize 2 gets a rectangle from 204 to 206.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerSize;
            int childLeft = left;
            int childRight = right;
            if (useChildBounds) {
                childLeft = child.getLeft();
                childRight = child.getRight();
            }
            if (divider != null) {
                divider.setBounds(childLeft, top, childRight, bottom);
                divider.draw(c);
            }
            // When a Drawable is also set, this rectangle is painted over it because it is drawn
            // second.
            if (dividerPaint != null) {
                c.drawRect(childLeft, top, childRight, bottom, dividerPaint);
            }
        }
    }

    private void drawHorizontal(Canvas c, RecyclerView parent, boolean useChildBounds) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount() - (showLastDivider
                ? 0
                : 1);
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params =
                    (RecyclerView.LayoutParams) child.getLayoutParams();
            // Mirrors drawVertical: the divider starts just past the child's right margin and is
            // dividerSize wide.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerSize;
            int childTop = top;
            int childBottom = bottom;
            if (useChildBounds) {
                childTop = child.getTop();
                childBottom = child.getBottom();
            }
            if (divider != null) {
                divider.setBounds(left, childTop, right, childBottom);
                divider.draw(c);
            }
            if (dividerPaint != null) {
                c.drawRect(left, childTop, right, childBottom, dividerPaint);
            }
        }
    }
}
