/*
 * Draws a filled rectangle along the bottom edge of the view and moves it with each onPageScrolled
 * call. The rectangle is interpolated between the current title's bounds and the next title's
 * bounds, which come from onPositionDataProvide. The bounds used depend on the mode, and an
 * optional color list is blended the same way. Selection and scroll-state callbacks are ignored,
 * so the line depends entirely on scroll calls arriving after the position data.
 */
package com.calravo.tabindicator.magicIndicator.buildins.commonnavigator.indicators;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.calravo.tabindicator.magicIndicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.calravo.tabindicator.magicIndicator.buildins.commonnavigator.model.PositionData;

import java.util.Arrays;
import java.util.List;

/**
 * A line at the bottom of the navigator under the selected title, sliding with the pager.
 * Its width follows the mode: the whole title (MODE_MATCH_EDGE), the title's text
 * (MODE_WRAP_CONTENT) or a fixed line width centered on the title (MODE_EXACTLY).
 */
public class LinePagerIndicator extends View implements IPagerIndicator {

    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    /**
     * One evaluator shared by all instances; evaluate returns an Integer color packed as ARGB.
     */
    private static final ArgbEvaluator EVALUATOR = new ArgbEvaluator();

    private int mode = MODE_MATCH_EDGE;
    /**
     * lineHeight, lineWidth and yOffset are in pixels; lineWidth is read only in MODE_EXACTLY.
     */
    private float lineHeight;
    private float lineWidth;
    private float yOffset;
    /**
     * Colors are picked by position modulo their count, so titles can outnumber colors.
     */
    private List<Integer> colors;
    /**
     * Stays null until the navigator provides bounds; until then onPageScrolled returns without
     * moving the line.
     */
    private List<PositionData> positionDataList;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Rewritten on every scroll and drawn as it stands, so before the first scroll it has zero
     * size and nothing shows.
     */
    private final RectF lineRect = new RectF();

    public LinePagerIndicator(Context context) {
        super(context);
        paint.setStyle(Paint.Style.FILL);
        // Converts dp to pixels: at density 3 the defaults become a 9px line height and a 30px
        // line width.
        float density = context.getResources().getDisplayMetrics().density;
        lineHeight = 3 * density;
        lineWidth = 10 * density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(lineRect, paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Without bounds there is nothing to interpolate; a negative position would also make the
        // color modulo below negative.
        if (positionDataList == null || positionDataList.isEmpty() || position < 0) {
            return;
        }
        if (colors != null && !colors.isEmpty()) {
            // With 3 colors and position 4, the current color is index 1 and the next is index 2;
            // on the last color the next one wraps to index 0.
            int currentColor = colors.get(position % colors.size());
            int nextColor = colors.get((position + 1) % colors.size());
            // At offset 0 the paint has the current title's color; at offset 1 it has the next
            // title's color.
            paint.setColor((Integer) EVALUATOR.evaluate(positionOffset, currentColor, nextColor));
        }
        PositionData current = positionAt(position);
        // On the last title the next bounds are clamped to the same title, so the line stays put
        // instead of reading past the list.
        PositionData next = positionAt(position + 1);

        float left;
        float nextLeft;
        float right;
        float nextRight;
        if (mode == MODE_MATCH_EDGE) {
            left = current.mLeft;
            nextLeft = next.mLeft;
            right = current.mRight;
            nextRight = next.mRight;
        } else if (mode == MODE_WRAP_CONTENT) {
            left = current.mContentLeft;
            nextLeft = next.mContentLeft;
            right = current.mContentRight;
            nextRight = next.mContentRight;
        } else {
            // Centers a lineWidth-wide line on the title: a title at left 100 with width 80 and a
            // lineWidth of 30 gives left 125 and right 155.
            left = current.mLeft + (current.width() - lineWidth) / 2;
            nextLeft = next.mLeft + (next.width() - lineWidth) / 2;
            right = current.mLeft + (current.width() + lineWidth) / 2;
            nextRight = next.mLeft + (next.width() + lineWidth) / 2;
        }
        // Linear blend of each edge: with left 0, nextLeft 100 and offset 0.25, the line starts at
        // 25.
        lineRect.left = left + (nextLeft - left) * positionOffset;
        lineRect.right = right + (nextRight - right) * positionOffset;
        // The line's bottom sits yOffset pixels above the view's bottom, and the line is
        // lineHeight tall.
        lineRect.top = getHeight() - lineHeight - yOffset;
        lineRect.bottom = getHeight() - yOffset;
        // Requests onDraw so the new rectangle and color are painted.
        invalidate();
    }

    /**
     * Past the last title the bounds of the last one are used.
     */
    private PositionData positionAt(int index) {
        // With 5 titles, index 5 gives index 4; indexes inside the list pass through unchanged.
        return positionDataList.get(Math.min(index, positionDataList.size() - 1));
    }

    /**
     * Left empty on purpose: the line follows scrolling alone.
     */
    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        // Keeps the reference rather than a copy, so changes the navigator later makes to that
        // list are seen at the next scroll.
        positionDataList = dataList;
    }

    public void setMode(int mode) {
        // Any other value is rejected, so the final else branch in onPageScrolled only ever
        // handles MODE_EXACTLY.
        if (mode != MODE_MATCH_EDGE && mode != MODE_WRAP_CONTENT && mode != MODE_EXACTLY) {
            throw new IllegalArgumentException("mode " + mode + " not supported.");
        }
        this.mode = mode;
    }

    public void setColors(Integer... colors) {
        // Arrays.asList returns a fixed-size view backed by the varargs array. With no arguments
        // the list is empty, coloring is skipped and the paint keeps its current color.
        this.colors = Arrays.asList(colors);
        if (colors.length > 0) {
            paint.setColor(colors[0]);
        }
    }

    /**
     * Does not redraw; the new height applies at the next onPageScrolled.
     */
    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }


    /**
     * Like the height, this takes effect only at the next onPageScrolled.
     */
    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }


}
