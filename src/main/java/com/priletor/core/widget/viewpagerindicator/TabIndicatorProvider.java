/*
 * Declares the tab count and each tab's width for an indicator.
 */
package com.priletor.core.widget.viewpagerindicator;

public interface TabIndicatorProvider {
    int getCount();

    int getTabWidth(int index);
}
