/*
 * Arranges child views left to right and wraps them onto a new row when the next child, with its
 * margins, would exceed the width inside the padding. onMeasure sums row widths and heights and
 * stops early once the maxLines limit is reached, reporting the last child index that fit to
 * OnMaxLinesListener. onLayout rebuilds the lines, lineHeights and lineWidths lists on each pass,
 * then positions every row and offsets it horizontally by the gravity attribute. Children must
 * carry MarginLayoutParams, which the generateLayoutParams overrides supply.
 */
package com.priletor.microshop.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.priletor.microshop.R;

import java.util.ArrayList;
import java.util.List;

public class FlowLayout extends ViewGroup {
    /**
     * Each entry is one row of visible children. The three lists stay index-aligned, so
     * lines.get(i) has height lineHeights.get(i) and width lineWidths.get(i); they are filled only
     * during onLayout.
     */
    protected List<List<View>> lines = new ArrayList<>();
    protected List<Integer> lineHeights = new ArrayList<>();
    protected List<Integer> lineWidths = new ArrayList<>();
    /**
     * The row being filled in onLayout. It is replaced with a fresh list on each wrap because the
     * previous list object is now held in lines.
     */
    private List<View> currentLine = new ArrayList<>();
    /**
     * Read from the gravity attribute: -1 (the default) aligns rows to the left padding, 0 centers
     * them and 1 aligns them to the right; see onLayout.
     */
    private int gravity;

    /**
     * -1 means unlimited; otherwise onMeasure stops measuring once the row count reaches this
     * value.
     */
    private int maxLines;
    private OnMaxLinesListener maxLinesListener;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.TagFlowLayout);
        gravity = arr.getInt(R.styleable.TagFlowLayout_gravity, -1);
        maxLines = arr.getInt(R.styleable.TagFlowLayout_max_lines, -1);
        arr.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int widthResult = 0;
        int heightResult = 0;

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int lineWidth = 0;
        int lineHeight = 0;
        int lineCount = 0;

        int cCount = getChildCount();

        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                // A gone last child still has to close the final row, or that row's width and
                // height would be missing from the result.
                if (i == cCount - 1) {
                    widthResult = Math.max(lineWidth, widthResult);
                    heightResult += lineHeight;
                }
                continue;
            }

            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

            // The wrap test uses the width inside the padding. Example: with 300 px available and
            // children 120 px wide, 120+120=240 fits, while the third child gives 360>300 and
            // starts a new row with lineWidth 120.
            if (lineWidth + childWidth > widthSize - getPaddingLeft() - getPaddingRight()) {
                widthResult = Math.max(widthResult, lineWidth);
                lineWidth = childWidth;

                // The finished row's height is added here; the new row's height starts from the
                // child that caused the wrap.
                heightResult += lineHeight;
                lineHeight = childHeight;
                // lineCount counts wraps. With maxLines 2, the second wrap (the child opening a
                // third row) stops the loop after two rows have been added to heightResult, and i
                // - 1 is the last child on the second row.
                lineCount++;
                if (maxLines > -1) {
                    if (lineCount >= maxLines) {
                        if (maxLinesListener != null) {
                            maxLinesListener.onMaxLinesReached(maxLines, i - 1);
                        }
                        break;
                    }
                }
            } else {
                lineHeight = Math.max(lineHeight, childHeight);
                lineWidth += childWidth;
            }

            // The final child's row is never closed by a wrap, so its width and height are added
            // here.
            if (i == cCount - 1) {
                widthResult = Math.max(lineWidth, widthResult);
                heightResult += lineHeight;
            }

        }

        // EXACTLY specs keep the parent's size; other modes use the summed rows plus padding.
        setMeasuredDimension(widthMode == MeasureSpec.EXACTLY ? widthSize : widthResult + getPaddingLeft() + getPaddingRight(),
                heightMode == MeasureSpec.EXACTLY ? heightSize : heightResult + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        // All row lists are cleared because onLayout can run many times and must rebuild the rows
        // from the current measured sizes.
        lines.clear();
        lineHeights.clear();
        lineWidths.clear();
        currentLine.clear();

        int width = getWidth();

        int lineHeight = 0;
        int lineWidth = 0;

        int cCount = getChildCount();

        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            // Same wrap rule as in onMeasure, with margins counted into the row width, so rows
            // break at the same children as during measurement.
            if (childWidth + lineWidth + lp.leftMargin + lp.rightMargin > width - getPaddingLeft() - getPaddingRight()) {
                // 保存lineHeights
                lineHeights.add(lineHeight);
                // 保存lines
                lines.add(currentLine);
                //保存lineWidths
                lineWidths.add(lineWidth);

                lineWidth = 0;
                lineHeight = childHeight + lp.topMargin + lp.bottomMargin;

                currentLine = new ArrayList<>();
            }

            lineWidth += childWidth + lp.leftMargin + lp.rightMargin;
            lineHeight = Math.max(lineHeight, childHeight + lp.topMargin + lp.bottomMargin);

            currentLine.add(child);

        }
        // 处理最后一行
        lineHeights.add(lineHeight);
        //保存lineWidths
        lineWidths.add(lineWidth);

        // The last row is added even when it is empty, for example when every child is gone, so
        // the lists always hold at least one entry.
        lines.add(currentLine);

        int left = getPaddingLeft();
        int top = getPaddingTop();

        int lineNum = lines.size();

        for (int i = 0; i < lineNum; i++) {
            currentLine = lines.get(i);
            lineHeight = lineHeights.get(i);

            lineWidth = lineWidths.get(i);

            // 根据gravity确定每行的left和top
            switch (gravity) {
                case -1:
                    left = getPaddingLeft();
                    break;
                // Centering example: width 300, no padding and a row width of 240 give left = (300
                // - 240) / 2 = 30.
                case 0:
                    //Gravity.CENTER_HORIZONTAL
                    left = getPaddingLeft() + (width - getPaddingLeft() - getPaddingRight() - lineWidth) / 2;
                    break;
                case 1:
                    //Gravity.RIGHT
                    left = width - lineWidth - getPaddingRight();
                    break;
            }


            for (int j = 0; j < currentLine.size(); j++) {
                View child = currentLine.get(j);
                if (child.getVisibility() == View.GONE) continue;

                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

                // Each child is placed inside its margins; left then advances by the child's full
                // width plus both margins.
                int lc = left + lp.leftMargin;
                int tc = top + lp.topMargin;
                int rc = lc + child.getMeasuredWidth();
                int bc = tc + child.getMeasuredHeight();

                child.layout(lc, tc, rc, bc);

                left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
            // top advances by the row height, which already includes the vertical margins of the
            // row's tallest child.
            top += lineHeight;
        }

    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }


    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }


    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    public int getMaxLines() {
        return maxLines;
    }

    /**
     * A new limit needs a fresh measure pass, so requestLayout is called alongside invalidate.
     */
    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
        invalidate();
        requestLayout();
    }

    public void setIMaxLinesListener(OnMaxLinesListener listener) {
        this.maxLinesListener = listener;
    }

    public interface OnMaxLinesListener {
        /**
         * maxLineEndIndex is the index of the last child measured before the limit was hit; gone
         * children are counted in that index.
         */
        void onMaxLinesReached(int maxLines, int maxLineEndIndex);

    }
}
