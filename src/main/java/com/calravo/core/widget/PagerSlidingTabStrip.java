/*
 * Horizontally scrolling strip whose tabs are children of tabsContainer. Subclasses fill that
 * container and implement setSelectedTabIndex, and onSelectedTabChanged scrolls the chosen tab
 * toward the middle of the strip.
 */
package com.calravo.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * 可横向滚动的标签条, 标签放在 tabsContainer 中; 选中标签变化时滚动使其可见
 */
public abstract class PagerSlidingTabStrip extends HorizontalScrollView {

    protected final LinearLayout tabsContainer;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // With fillViewport set, the container is stretched to the strip's width when the tabs are
        // narrower than it.
        setFillViewport(true);
        // Without this, a ViewGroup skips onDraw, and anything a subclass draws there would never
        // appear.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabsContainer);
    }

    public int getTabCount() {
        return tabsContainer.getChildCount();
    }

    public abstract void setSelectedTabIndex(int index);

    /**
     * 选中的标签变化, 滚动到该标签
     */
    protected void onSelectedTabChanged(int selTabIndex) {
        // Out-of-range indexes, including -1, are ignored instead of throwing from getChildAt.
        if (selTabIndex < 0 || selTabIndex >= getTabCount()) {
            return;
        }
        View tab = tabsContainer.getChildAt(selTabIndex);
        // Example: strip width 400, tab left 500, tab width 100 gives 500 - (400 - 100) / 2 = 350,
        // which centers the tab. HorizontalScrollView keeps the target within its scroll range, so
        // negative results stop at 0.
        smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
    }
}
