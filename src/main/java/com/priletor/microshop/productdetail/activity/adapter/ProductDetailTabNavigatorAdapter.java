/*
 * Builds the tab strip for a ViewPager. It creates one colour-changing title for each entry of the
 * titles list and a red underline indicator, and tapping a title moves the pager to that title's
 * index. The tab count comes only from the titles list, so titles and pager pages must line up by
 * position.
 */
package com.priletor.microshop.productdetail.activity.adapter;

import android.content.Context;
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.priletor.core.BaseApplication;
import com.priletor.microshop.R;
import com.calravo.core.utils.display.DisplayUtils;
import com.calravo.tabindicator.magicIndicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.calravo.tabindicator.magicIndicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.calravo.tabindicator.magicIndicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.calravo.tabindicator.magicIndicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.calravo.tabindicator.magicIndicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import com.calravo.tabindicator.magicIndicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import java.util.List;

public class ProductDetailTabNavigatorAdapter extends CommonNavigatorAdapter {
    /**
     * The pager that title clicks drive; it is held from construction and never replaced.
     */
    private ViewPager viewPager;
    private List<String> titles;
    private Context context;

    public ProductDetailTabNavigatorAdapter(Context context, List<String> titles, ViewPager viewPager) {
        this.titles = titles;
        this.context = context;
        this.viewPager = viewPager;
    }

    @Override
    public int getCount() {
        // The count equals the titles size: an empty list gives no tabs, and a null list throws
        // here.
        return titles.size();
    }

    @Override
    @RequiresApi(api = 14)
    public IPagerTitleView getTitleView(Context context, final int index) {
        // Each title is grey when unselected and turns red when selected.
        SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
        simplePagerTitleView.setNormalColor(context.getResources().getColor(R.color.color_999999));
        simplePagerTitleView.setSelectedColor(context.getResources().getColor(R.color.biz_pd_red));
        simplePagerTitleView.setTextSize(14);
        // The index comes from the same list that getCount sizes, so it stays within range for any
        // index below the count.
        simplePagerTitleView.setText(titles.get(index));
        // The final index is captured by the listener, so tapping the third title (index 2) always
        // calls setCurrentItem(2) on the stored pager.
        simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPager.setCurrentItem(index);
            }
        });
        return simplePagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(1);
        indicator.setColors(context.getResources().getColor(R.color.biz_pd_red));
        // The 2dp line height is converted to pixels with the application context, not with the
        // context passed in.
        indicator.setLineHeight(DisplayUtils.dip2px(BaseApplication.getAppContext(), 2));
        indicator.setYOffset(0);
        return indicator;
    }
}
