/*
 * Draws a divider after each attached child of a RecyclerView and reserves room for it below every
 * item. onDraw picks a vertical or horizontal pass from mOrientation. Each pass computes one
 * rectangle per child and paints it with mDivider, mPaint or both; when both are set, the paint is
 * drawn second, on top.
 */
package com.calravo.core.recyclerview.itemdecoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 自定义分割线
 * 
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[] {
            android.R.attr.listDivider
    };

    private Drawable mDivider;
    private Paint mPaint;
    private int mDividerHeight;
    private int mOrientation;
    private boolean mShowLastDivider;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Every item gets mDividerHeight of space below it and none on its other sides, whichever
        // orientation is set.
        outRect.set(0, 0, 0, this.mDividerHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Any mOrientation other than 1 takes the horizontal pass.
        super.onDraw(c, parent, state);

        // 1 表示垂直列表
        if (this.mOrientation == 1) {
            this.drawVertical(c, parent);
        } else {
            this.drawHorizontal(c, parent);
        }
    }

    private void drawVertical(Canvas c, RecyclerView parent) {
        int left = parent.getPaddingLeft();
        int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        // Every attached child gets a divider here, the last one included, because
        // mShowLastDivider is read only by drawHorizontal.
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The strip starts below the child's bottom margin. For example, bottom 200,
            // bottomMargin 8 and mDividerHeight 2 give top 208 and bottom 210, spanning the
            // parent's width inside its padding.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + this.mDividerHeight;

            if (this.mDivider != null) {
                this.mDivider.setBounds(left, top, right, bottom);
                this.mDivider.draw(c);
            }
            if (this.mPaint != null) {
                c.drawRect(left, top, right, bottom, this.mPaint);
            }
        }
    }

    private void drawHorizontal(Canvas c, RecyclerView parent) {
        int top = parent.getPaddingTop();
        int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();

        // Leaving out the last attached child stops the loop one short: with 5 children and
        // mShowLastDivider false, dividers follow children 0 to 3.
        int childCount = this.mShowLastDivider ? parent.getChildCount() : parent.getChildCount() - 1;
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The strip sits right of the child's right margin, mDividerHeight wide and as tall as
            // the parent inside its padding.
            int left = child.getRight() + params.rightMargin;
            int right = left + this.mDividerHeight;

            if (this.mDivider != null) {
                this.mDivider.setBounds(left, top, right, bottom);
                this.mDivider.draw(c);
            }
            if (this.mPaint != null) {
                c.drawRect(left, top, right, bottom, this.mPaint);
            }
        }
    }

}
