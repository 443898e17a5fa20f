/*
 * Pages a fixed list of fragments by attaching and detaching them rather than destroying them.
 * instantiateItem and destroyItem queue their work on one FragmentTransaction, opened on first
 * use, and finishUpdate commits it and clears it. Each fragment gets a tag built from the
 * container id, the position and the list size, so a fragment already in the manager under that
 * tag is reattached instead of added again. setPrimaryItem tracks which fragment holds menu
 * visibility and the user-visible hint. saveState returns null, so the adapter restores nothing.
 */
package com.calravo.chuchutui.im.messagecenter.fragment.adapter;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class MessageCenterViewPagerAdapter extends PagerAdapter {
    private final FragmentManager fragmentManager;

    private FragmentTransaction currentTransaction = null;

    private Fragment currentPrimaryItem = null;

    private List<Fragment> fragments;

    public MessageCenterViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        fragmentManager = fm;
        this.fragments = fragments;
    }

    @Override
    public void startUpdate(ViewGroup container) {
        // Fragments are added into the container by its id, so a pager without an id cannot host
        // them.
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this
                    + " requires a view id");
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // All instantiate and destroy calls in one update pass share this transaction until
        // finishUpdate commits it.
        if (currentTransaction == null) {
            currentTransaction = fragmentManager.beginTransaction();
        }

        Fragment fragment;
        // Do we already have this fragment?
        final long itemId = getItemId(position);

        final String name = makeFragmentName(container.getId(), itemId);
        // A fragment found by tag was detached earlier and is still held by the manager.
        fragment = fragmentManager.findFragmentByTag(name);
        if (fragment != null) {
            currentTransaction.attach(fragment);
        } else {
            fragment = getItem(position);
            currentTransaction.add(container.getId(), fragment,
                    makeFragmentName(container.getId(), itemId));

        }
        // New pages start hidden, so only the primary page shows its menu and a visible hint.
        if (fragment != currentPrimaryItem) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }

        return fragment;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        // Visibility moves only when the primary page changes: the old page is hidden before the
        // new one is shown.
        if (fragment != currentPrimaryItem) {
            if (currentPrimaryItem != null) {
                currentPrimaryItem.setMenuVisibility(false);
                currentPrimaryItem.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            currentPrimaryItem = fragment;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (currentTransaction == null) {
            currentTransaction = fragmentManager.beginTransaction();
        }
        // Detaching keeps the fragment in the manager, so instantiateItem can find it by tag and
        // reattach it.
        currentTransaction.detach((Fragment) object);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    public Fragment getItem(int position) {
        // An index outside the list throws from List.get.
        return fragments == null ? null : fragments.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (currentTransaction != null) {
            // The queued transaction runs at once, even when the fragment manager's state has
            // already been saved.
            currentTransaction.commitNowAllowingStateLoss();
            currentTransaction = null;
        }
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    private String makeFragmentName(int viewId, long id) {
        // With container id 7, position 1 and two fragments, the tag is "android:switcher:7:1:2".
        // The size is read at call time, so a list of a different length gives new tags.
        return "android:switcher:" + viewId + ":" + id + ":" + (fragments == null ? 0 : fragments.size());
    }
}
