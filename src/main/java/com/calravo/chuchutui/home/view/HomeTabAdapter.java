/*
 * Navigator adapter that draws one colour-fading title per tab and a line under the selected one,
 * and links taps to the ViewPager. It holds the list passed in rather than a copy, so the count
 * follows that list. The pager must have a page at each tab's index, which HomePresenter's
 * one-page-per-tab order provides.
 */
package com.calravo.chuchutui.home.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.calravo.chuchutui.R;
import com.calravo.chuchutui.home.model.TabItem;
import com.calravo.core.utils.display.DisplayUtils;
import com.calravo.tabindicator.magicIndicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.calravo.tabindicator.magicIndicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.calravo.tabindicator.magicIndicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.calravo.tabindicator.magicIndicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.calravo.tabindicator.magicIndicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import com.calravo.tabindicator.magicIndicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import java.util.List;

/**
 * Tab strip of the native home; tapping tab i shows page i of the pager.
 */
public class HomeTabAdapter extends CommonNavigatorAdapter {
    private final Context context;
    private final List<TabItem> tabs;
    private final ViewPager viewPager;

    public HomeTabAdapter(Context context, List<TabItem> tabs, ViewPager viewPager) {
        this.context = context;
        this.tabs = tabs;
        this.viewPager = viewPager;
    }

    @Override
    public int getCount() {
        // A null list counts as zero tabs. getTitleView assumes a non-null list, which holds
        // whenever the count is above zero, since the field is final.
        return tabs == null ? 0 : tabs.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);
        titleView.setNormalColor(context.getResources().getColor(R.color.color_333333));
        titleView.setSelectedColor(context.getResources().getColor(R.color.color_red));
        titleView.setTextSize(14);
        titleView.setText(tabs.get(index).getTitle());
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // index is final, so each listener captures its own tab's position; tapping tab 2
                // moves the pager to page 2.
                viewPager.setCurrentItem(index);
            }
        });
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(1);
        indicator.setColors(context.getResources().getColor(R.color.color_red));
        // The line height is 2 dp converted to pixels, so it scales with screen density.
        indicator.setLineHeight(DisplayUtils.dip2px(context, 2));
        // With a zero offset, the line stays at the indicator's default position.
        indicator.setYOffset(0);
        return indicator;
    }
}
