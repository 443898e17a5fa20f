/*
 * Builds a row of tab titles over an indicator layer from a CommonNavigatorAdapter and keeps them
 * in step with a pager. init rebuilds every view on attach, when the adapter is replaced after a
 * build, or when the adapter reports a change. Each layout measures title and text bounds into
 * positionDataList for the indicator, and scroll events fade titles in and out, move the indicator
 * and, outside adjust mode, scroll the row.
 */
package com.calravo.tabindicator.magicIndicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calravo.tabindicator.magicIndicator.abs.IPagerNavigator;
import com.calravo.tabindicator.magicIndicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.calravo.tabindicator.magicIndicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.calravo.tabindicator.magicIndicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.calravo.tabindicator.magicIndicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of tab titles with an indicator, both from a {@link CommonNavigatorAdapter}. In adjust mode
 * the titles share the width equally; otherwise they keep their own width and the row scrolls to
 * keep the selected title in view.
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator {

    /**
     * Null in adjust mode, where the titles fill the width and nothing scrolls.
     */
    private HorizontalScrollView scrollView;
    /**
     * Null until the first init; several methods treat null as nothing built yet.
     */
    private LinearLayout titleContainer;
    private FrameLayout indicatorContainer;
    private IPagerIndicator indicator;

    private CommonNavigatorAdapter adapter;
    private boolean adjustMode;
    /**
     * The selected page, kept across rebuilds and clamped when the item count shrinks.
     */
    private int currentIndex;
    /**
     * Item count cached from the adapter in setAdapter and on each change; the title loops use it
     * instead of asking the adapter.
     */
    private int totalCount;
    private final List<PositionData> positionDataList = new ArrayList<PositionData>();

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            totalCount = adapter.getCount();
            // An index past the new end moves to the last item: with 5 items shrinking to 3, index
            // 4 becomes 2, and an empty adapter gives 0.
            if (currentIndex >= totalCount) {
                currentIndex = Math.max(0, totalCount - 1);
            }
            init();
        }
    };

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        if (this.adapter == adapter) {
            return;
        }
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        totalCount = 0;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
            totalCount = adapter.getCount();
        }
        // Views are only rebuilt when they already exist; before the first attach, init runs from
        // onAttachToMagicIndicator instead.
        if (titleContainer != null) {
            init();
        }
    }

    private void init() {
        // Everything, including the old scroll view, is discarded, so a change of adjust mode only
        // shows after the next init.
        removeAllViews();
        positionDataList.clear();
        titleContainer = new LinearLayout(getContext());
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        indicatorContainer = new FrameLayout(getContext());
        FrameLayout content = new FrameLayout(getContext());
        // The indicator layer is added before the titles, so it draws underneath them.
        content.addView(indicatorContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        content.addView(titleContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (adjustMode) {
            scrollView = null;
            addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            scrollView = new HorizontalScrollView(getContext());
            scrollView.setHorizontalScrollBarEnabled(false);
            // fillViewport stretches the content to the visible width when the titles are
            // narrower.
            scrollView.setFillViewport(true);
            scrollView.addView(content, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            addView(scrollView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        indicator = null;
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < totalCount; i++) {
            IPagerTitleView title = adapter.getTitleView(getContext(), i);
            if (title instanceof View) {
                // In adjust mode, zero width with weight 1 splits the row equally, so four titles
                // in 1080 px get 270 px each; otherwise each title keeps its own width.
                LinearLayout.LayoutParams lp = adjustMode
                        ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1)
                        : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                titleContainer.addView((View) title, lp);
            }
        }
        indicator = adapter.getIndicator(getContext());
        if (indicator instanceof View) {
            indicatorContainer.addView((View) indicator, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Reapplies the kept selection to the new titles and the new indicator.
        onPageSelected(currentIndex);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (titleContainer == null) {
            return;
        }
        // Title bounds are only known after layout, so the indicator gets them here and is placed
        // on the current page with no offset.
        preparePositionData();
        if (indicator != null) {
            indicator.onPositionDataProvide(positionDataList);
            indicator.onPageScrolled(currentIndex, 0, 0);
        }
    }

    /**
     * Bounds of each title and of its text, for the indicator.
     */
    private void preparePositionData() {
        positionDataList.clear();
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            View v = titleContainer.getChildAt(i);
            PositionData data = new PositionData();
            data.mLeft = v.getLeft();
            data.mTop = v.getTop();
            data.mRight = v.getRight();
            data.mBottom = v.getBottom();
            data.mContentLeft = data.mLeft;
            data.mContentTop = data.mTop;
            data.mContentRight = data.mRight;
            data.mContentBottom = data.mBottom;
            if (v instanceof TextView) {
                TextView textView = (TextView) v;
                Paint paint = textView.getPaint();
                int textWidth = (int) paint.measureText(textView.getText().toString());
                // Centers the text in the title: a width() of 200 with text measuring 80 puts the
                // content left at left plus 60 and the right at left plus 140.
                data.mContentLeft = data.mLeft + (data.width() - textWidth) / 2;
                data.mContentRight = data.mContentLeft + textWidth;
            }
            positionDataList.add(data);
        }
    }

    private IPagerTitleView titleAt(int index) {
        // Returns null when out of range or not yet built, so callers can ask for position plus
        // one on the last page.
        if (titleContainer == null || index < 0 || index >= titleContainer.getChildCount()) {
            return null;
        }
        View v = titleContainer.getChildAt(index);
        return v instanceof IPagerTitleView ? (IPagerTitleView) v : null;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (titleContainer == null) {
            return;
        }
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        // An offset of 0 means the pager rests on position: that title fully enters and all others
        // fully leave, with the last argument false.
        if (positionOffset == 0) {
            for (int i = 0; i < totalCount; i++) {
                IPagerTitleView title = titleAt(i);
                if (title == null) {
                    continue;
                }
                if (i == position) {
                    title.onEnter(i, totalCount, 1f, false);
                } else {
                    title.onLeave(i, totalCount, 1f, false);
                }
            }
        } else {
            // Mid-scroll, the page at position leaves and the next one enters by the same
            // fraction, so position 2 at 0.3 calls onLeave for 2 and onEnter for 3 with 0.3.
            IPagerTitleView leaving = titleAt(position);
            IPagerTitleView entering = titleAt(position + 1);
            if (leaving != null) {
                leaving.onLeave(position, totalCount, positionOffset, true);
            }
            if (entering != null) {
                entering.onEnter(position + 1, totalCount, positionOffset, true);
            }
        }
        scrollTowards(position, positionOffset);
    }

    /**
     * Keeps the title under the indicator centered while the titles scroll.
     */
    private void scrollTowards(int position, float positionOffset) {
        if (scrollView == null || positionDataList.isEmpty() || position < 0) {
            return;
        }
        // Both indexes are clamped to the last entry, so on the last page the center stays on that
        // title.
        PositionData current = positionDataList.get(Math.min(position, positionDataList.size() - 1));
        PositionData next = positionDataList.get(Math.min(position + 1, positionDataList.size() - 1));
        // The center moves between the two titles' horizontalCenter() values: 100 and 300 at an
        // offset of 0.25 give 150, and in a 1080 px view the negative target 150 - 540 is clamped
        // to 0 by the scroll view.
        float center = current.horizontalCenter() + (next.horizontalCenter() - current.horizontalCenter()) * positionOffset;
        scrollView.scrollTo((int) (center - getWidth() / 2f), 0);
    }

    @Override
    public void onPageSelected(int position) {
        currentIndex = position;
        for (int i = 0; i < totalCount; i++) {
            IPagerTitleView title = titleAt(i);
            if (title == null) {
                continue;
            }
            if (i == position) {
                title.onSelected(i, totalCount);
                title.onEnter(i, totalCount, 1f, false);
            } else {
                title.onDeselected(i, totalCount);
                title.onLeave(i, totalCount, 1f, false);
            }
        }
        if (indicator != null) {
            indicator.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (indicator != null) {
            indicator.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onAttachToMagicIndicator() {
        init();
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }

    @Override
    public void notifyDataSetChanged() {
        // Only asks the adapter to notify; the rebuild happens in observer when the adapter calls
        // onChanged on its registered observers.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
