/*
 * Turns a list of page sets into one run of ViewPager positions. Position 0 is the first page of
 * the first set, and each set's pages follow the pages of the set before it. Every lookup walks
 * the sets in order and subtracts page counts, so a set's page count must not change after it is
 * added or positions shift. Pages build their own views through
 * EmoticonPageEntity.instantiateItem; the adapter only adds those views to the pager and removes
 * them.
 */
package com.calravo.emoji.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.calravo.emoji.bean.EmoticonPageEntity;
import com.calravo.emoji.bean.EmoticonPageSetEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of every page set, one after the other, for the panel's ViewPager.
 */
public class PageSetAdapter extends PagerAdapter {

    /**
     * The order of this list is the order of pages in the pager. getPageSetEntityList hands out
     * this same list, not a copy.
     */
    private final List<EmoticonPageSetEntity> pageSetList = new ArrayList<>();

    public void addPageSet(EmoticonPageSetEntity pageSet) {
        if (pageSet != null) {
            pageSetList.add(pageSet);
            notifyDataSetChanged();
        }
    }

    public List<EmoticonPageSetEntity> getPageSetEntityList() {
        return pageSetList;
    }

    /**
     * Pager position of the page set's first page, -1 for an unknown set.
     */
    public int getPageSetStartPosition(EmoticonPageSetEntity pageSet) {
        // Example: with sets of 3 and 2 pages, the first set starts at 0 and the second at 3. Sets
        // are compared by identity, so an equal but different set gives -1.
        int start = 0;
        for (EmoticonPageSetEntity set : pageSetList) {
            if (set == pageSet) {
                return start;
            }
            start += set.getPageCount();
        }
        return -1;
    }

    /**
     * The page set the pager position belongs to, null past the end.
     */
    public EmoticonPageSetEntity getPageSetEntity(int position) {
        for (EmoticonPageSetEntity set : pageSetList) {
            if (position < set.getPageCount()) {
                return set;
            }
            // Example: with sets of 3 and 2 pages, position 4 fails 4 < 3 and becomes 1, so it
            // falls in the second set.
            position -= set.getPageCount();
        }
        return null;
    }

    public EmoticonPageEntity getPageEntity(int position) {
        for (EmoticonPageSetEntity set : pageSetList) {
            if (position < set.getPageCount()) {
                // Same walk as getPageSetEntity; here position has become the index inside this
                // set's page list.
                return (EmoticonPageEntity) set.getPageEntityList().get(position);
            }
            position -= set.getPageCount();
        }
        return null;
    }

    @Override
    public int getCount() {
        int count = 0;
        for (EmoticonPageSetEntity set : pageSetList) {
            // Summed on every call, so a set added later counts once addPageSet has called
            // notifyDataSetChanged.
            count += set.getPageCount();
        }
        return count;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getPageEntity(position).instantiateItem(container, position);
        // A page view that already has a parent is detached first, because ViewGroup.addView
        // throws for a child that already has a parent.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so identity is the match.
        return view == object;
    }
}
