package com.calravo.core.adapter.listview;

import android.support.v4.view.ViewPager;

/**
 *      ListView和ViewPager滑动冲突时，用ListView去拦截。
 *      用这个接口去通知ListView里的ViewPager所做的滑动等情况
 */
public interface OuterScroller extends ViewPager.OnPageChangeListener {

}
