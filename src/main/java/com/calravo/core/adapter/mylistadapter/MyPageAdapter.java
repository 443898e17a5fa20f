package com.calravo.core.adapter.mylistadapter;

import android.support.v4.view.PagerAdapter;

/**
 * Generic MyPageAdapter<T>
 */
public abstract class MyPageAdapter<T> extends PagerAdapter {
}
