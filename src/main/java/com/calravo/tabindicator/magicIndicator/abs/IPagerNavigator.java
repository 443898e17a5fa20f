/*
 * Contract for what a MagicIndicator shows: the three pager events are forwarded to it, and
 * MagicIndicator.setNavigator calls onAttachToMagicIndicator after adding it and
 * onDetachFromMagicIndicator before replacing it.
 */
package com.calravo.tabindicator.magicIndicator.abs;

/**
 * What a {@link com.calravo.tabindicator.magicIndicator.MagicIndicator} shows: it receives the
 * pager's scroll events and draws the tabs or dots for them.
 */
public interface IPagerNavigator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /**
     * The navigator has been put into a MagicIndicator; it builds its views here.
     */
    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    /**
     * The adapter's data changed; the views are built again.
     */
    void notifyDataSetChanged();
}
