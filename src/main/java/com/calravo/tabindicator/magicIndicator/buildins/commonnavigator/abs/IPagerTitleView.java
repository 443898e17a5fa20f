/*
 * Callbacks a title view receives from its navigator. onSelected and onDeselected flip it on or
 * off, while onLeave and onEnter report gradual progress; index and totalCount say which title is
 * meant and how many titles exist.
 */
package com.calravo.tabindicator.magicIndicator.buildins.commonnavigator.abs;

/**
 * One tab title of a CommonNavigator.
 */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /**
     * The pager is moving away from this tab; leavePercent runs from 0 to 1.
     */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /**
     * The pager is moving onto this tab; enterPercent runs from 0 to 1.
     */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
