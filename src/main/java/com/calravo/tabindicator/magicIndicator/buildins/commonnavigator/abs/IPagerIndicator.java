/*
 * Callback contract for a navigator's indicator. The three page callbacks take the same arguments
 * as a pager's page-change listener. onPositionDataProvide hands over the title bounds that the
 * scroll callbacks interpolate between.
 */
package com.calravo.tabindicator.magicIndicator.buildins.commonnavigator.abs;

import com.calravo.tabindicator.magicIndicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/**
 * The mark under (or behind) the selected tab title; it moves with the pager.
 */
public interface IPagerIndicator {

    /**
     * positionOffset runs from 0 at position to 1 at position + 1, which is how LinePagerIndicator
     * interpolates it.
     */
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /**
     * Bounds of every title, given after each layout of the navigator.
     */
    void onPositionDataProvide(List<PositionData> dataList);
}
