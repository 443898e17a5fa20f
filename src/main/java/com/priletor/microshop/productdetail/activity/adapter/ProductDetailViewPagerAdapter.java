/*
 * Serves a fixed list of fragments to a ViewPager: page i is the i-th list entry and the page
 * count is the list size.
 */
package com.priletor.microshop.productdetail.activity.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class ProductDetailViewPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public ProductDetailViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
