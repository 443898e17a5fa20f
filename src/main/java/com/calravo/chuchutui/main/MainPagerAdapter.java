/*
 * Keeps its own copy of the page list and serves pages from it. getItemId and getItemPosition let
 * a replaced list take effect when notifyDataSetChanged runs.
 */
package com.calravo.chuchutui.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the main tabs (and of the native home's category tabs): one fragment per tab, kept
 * alive while the pager holds them.
 */
public class MainPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments = new ArrayList<>();

    public MainPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // The list is copied, so later changes to the caller's list do not reach the pager; null
        // gives zero pages.
        if (fragments != null) {
            this.fragments.addAll(fragments);
        }
    }

    /**
     * Replaces the pages; pages no longer in the list are dropped from the pager.
     */
    public void updateFragments(List<Fragment> fragments) {
        this.fragments.clear();
        if (fragments != null) {
            this.fragments.addAll(fragments);
        }
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * Each fragment object gets its own id, so a replaced page is not mistaken for the old one.
     */
    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter tags each fragment with this id, so a new fragment object at the
        // same position gets its own tag instead of reusing the old page.
        return System.identityHashCode(fragments.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        int index = fragments.indexOf(object);
        // A page that is no longer listed reports POSITION_NONE and is removed. A kept page
        // reports its new index; for example, a page moved from 2 to 0 reports 0.
        return index < 0 ? POSITION_NONE : index;
    }
}
