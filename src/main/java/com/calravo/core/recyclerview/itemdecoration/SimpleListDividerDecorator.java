/*
 * Paints dividers over the RecyclerView's items after they are drawn, between each pair of
 * neighbouring attached children. A pair gets a divider only when both children are visible, touch
 * along a divided side and have matching elevation. The divider follows the current child's
 * translation and takes the pair's mean alpha. getItemOffsets and onDrawOver share mSkipLastItem:
 * when it is set, no space is reserved and the divider overlaps the child's own bottom or right
 * edge; otherwise the divider fills the reserved gap.
 */
package com.calravo.core.recyclerview.itemdecoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SimpleListDividerDecorator extends RecyclerView.ItemDecoration {

    private Drawable mHorizontalDivider;
    private Drawable mVerticalDivider;
    private boolean mSkipLastItem;
    private int mHorizontalDividerHeight;
    private int mVerticalDividerWidth;

    @Override
    public void onDrawOver(final Canvas c, final RecyclerView parent, final RecyclerView.State state) {
        final int childCount = parent.getChildCount();
        if (childCount == 0) {
            return;
        }

        // Each tolerance matches the gap expected between touching neighbours. With reserved
        // space, a 2-pixel horizontal divider gives verticalTolerance 3, so a 2-pixel gap still
        // counts as touching. With mSkipLastItem there is no gap, and any gap of 1 or more means a
        // break.
        final float horizontalTolerance =
                mSkipLastItem ? 1 : mVerticalDividerWidth + 1;
        final float verticalTolerance =
                mSkipLastItem ? 1 : mHorizontalDividerHeight + 1;

        // Do not iterate over the last child,
        // since we are drawing dividers on the right/bottom of each child
        for (int i = 0; i < childCount - 1; i++) {
            final View currChild = parent.getChildAt(i);
            final View nextChild = parent.getChildAt(i + 1);
            // A child that is not VISIBLE on either side breaks the pair, so no divider is drawn
            // next to it.
            if (currChild.getVisibility() == View.VISIBLE
                    && nextChild.getVisibility() == View.VISIBLE) {
                final float currChildBottom =
                        currChild.getBottom() + ViewCompat.getTranslationY(currChild);
                final float nextChildTop =
                        nextChild.getTop() + ViewCompat.getTranslationY(nextChild);
                final float currChildRight =
                        currChild.getRight() + ViewCompat.getTranslationX(currChild);
                final float nextChildLeft =
                        nextChild.getLeft() + ViewCompat.getTranslationX(nextChild);
                // Check to make sure the next item is not on a separate row
                // before drawing the divider.
                if ((mHorizontalDividerHeight == 0
                        || Math.abs(nextChildTop - currChildBottom) >= verticalTolerance)
                        && (mVerticalDividerWidth == 0
                        || Math.abs(nextChildLeft - currChildRight) >= horizontalTolerance)) {
                    // The pair is skipped only when every side that has a divider shows a gap at
                    // or beyond its tolerance; a side whose size is zero imposes no condition.
                    continue;
                }

                // Now check to make sure the views have equal elevation
                final float currChildElevation =
                        ViewCompat.getElevation(currChild)
                                + ViewCompat.getTranslationZ(currChild);
                final float nextChildElevation =
                        ViewCompat.getElevation(nextChild)
                                + ViewCompat.getTranslationZ(nextChild);

                // A difference of 1 or more in elevation plus translationZ skips the pair.
                if (Math.abs(nextChildElevation - currChildElevation) >= 1.0f) {
                    continue;
                }

                final float currAlpha = ViewCompat.getAlpha(currChild);
                final float nextAlpha = ViewCompat.getAlpha(nextChild);

                // The current child's translation is rounded to whole pixels (3.6 becomes 4) and
                // added to both dividers' bounds, so the dividers move with the item.
                final int translateX = (int) (ViewCompat.getTranslationX(currChild) + 0.5f);
                final int translateY = (int) (ViewCompat.getTranslationY(currChild) + 0.5f);

                // mHorizontalDivider must be non-null whenever mHorizontalDividerHeight is
                // nonzero, and likewise for the vertical divider and its width.
                if (mHorizontalDividerHeight != 0) {
                    final int left = currChild.getLeft();
                    final int right = currChild.getRight();
                    // With mSkipLastItem, no space was reserved below the child, so the divider is
                    // pulled up inside the child's bottom edge: bottom 100 and height 2 give 98 to
                    // 100.
                    final int dividerTop =
                            currChild.getBottom() - (mSkipLastItem ? mHorizontalDividerHeight : 0);
                    final int dividerBottom = dividerTop + mHorizontalDividerHeight;
                    // Alpha is the mean of both children's alpha, scaled to 0-255 and rounded, so
                    // 1.0 and 0.5 give 191.
                    mHorizontalDivider.setAlpha((int) ((currAlpha + nextAlpha) * 0.5f * 255
                            + 0.5f));
                    mHorizontalDivider.setBounds(left + translateX, dividerTop + translateY, right
                            + translateX, dividerBottom + translateY);
                    mHorizontalDivider.draw(c);
                }
                if (mVerticalDividerWidth != 0) {
                    final int dividerLeft =
                            currChild.getRight() - (mSkipLastItem ? mVerticalDividerWidth : 0);
                    final int dividerRight = dividerLeft + mVerticalDividerWidth;
                    final int top = currChild.getTop();
                    final int bottom = currChild.getBottom();
                    mVerticalDivider.setAlpha((int) ((currAlpha + nextAlpha) * 0.5f * 255 + 0.5f));
                    mVerticalDivider.setBounds(dividerLeft + translateX, top + translateY,
                            dividerRight + translateX, bottom + translateY);
                    mVerticalDivider.draw(c);
                }
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item, the last included, reserves mVerticalDividerWidth on its right and
        // mHorizontalDividerHeight below.
        if (!mSkipLastItem) {
            outRect.set(0, 0, mVerticalDividerWidth, mHorizontalDividerHeight);
            return;
        }
        outRect.set(0, 0, 0, 0);
    }
}
