/*
 * Shows a list of local photos full screen in a black horizontal pager, with one image view per
 * page. The caller passes the photos and a start index through setPhotos, which may run before or
 * after the view exists. The index is kept in currentItem and applied either in onCreateView or at
 * once. The adapter builds each page's image view from the shared photos list when the pager asks
 * for it and removes it when the pager drops it. runExitAnimation fades the pager out and then
 * runs the caller's action.
 */
package com.priletor.photopicker.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calravo.core.imageloader.ImageLoader;
import com.facebook.drawee.view.SimpleDraweeView;
import com.priletor.photopicker.entity.Photo;

import java.util.ArrayList;
import java.util.List;

/**
 * Photos shown large, one per page.
 */
public class PhotoPreviewFragment extends Fragment {

    /**
     * setPhotos refills this list in place, so the adapter always reads the same list object.
     */
    private final List<Photo> photos = new ArrayList<>();
    /**
     * Start page, never negative; it is kept so that a view created later opens on it.
     */
    private int currentItem;
    private ViewPager viewPager;
    /**
     * Each page's key object is its view, which is why isViewFromObject compares the two by
     * identity.
     */
    private final PagerAdapter pagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            SimpleDraweeView image = new SimpleDraweeView(container.getContext());
            // Loads the image from the photo's local path into the new view, which is then added
            // full size and returned as the page key.
            ImageLoader.getInstance().loadLocalImage(image, photos.get(position).getPath(), 0, null);
            container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The pager is built in code, not inflated from a layout.
        viewPager = new ViewPager(inflater.getContext());
        // The framework saves and restores view state only for views with an id, so the pager gets
        // a generated one.
        viewPager.setId(View.generateViewId());
        viewPager.setBackgroundColor(Color.BLACK);
        viewPager.setAdapter(pagerAdapter);
        // Applies an index that setPhotos stored before the view existed.
        viewPager.setCurrentItem(currentItem);
        return viewPager;
    }

    /**
     * Shows a copy of the list, opened at currentItem.
     */
    public void setPhotos(List<Photo> list, int currentItem) {
        photos.clear();
        if (list != null) {
            photos.addAll(list);
        }
        // Negative indices become 0, so -1 opens the first page.
        this.currentItem = Math.max(0, currentItem);
        // Tells the pager the count has changed before it is asked to move, so setCurrentItem sees
        // the new size.
        pagerAdapter.notifyDataSetChanged();
        // Before onCreateView there is no pager, and onCreateView applies the stored index later.
        if (viewPager != null) {
            viewPager.setCurrentItem(this.currentItem);
        }
    }

    public List<Photo> getPhotos() {
        return photos;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    /**
     * Fades the pages out, then runs endAction.
     */
    public void runExitAnimation(final Runnable endAction) {
        // With no view there is nothing to fade, so endAction runs at once.
        if (viewPager == null) {
            endAction.run();
            return;
        }
        // Fades to transparent over 200 ms, and endAction runs when the fade ends.
        viewPager.animate().alpha(0f).setDuration(200).withEndAction(endAction).start();
    }
}
