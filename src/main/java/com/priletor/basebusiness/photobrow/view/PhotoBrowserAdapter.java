/*
 * Supplies ViewPager pages, one per image URL. Each page is a zoomable image view that shows a
 * progress drawable and loads its URL through ImageLoader. The page view itself serves as the page
 * key. Tapping any image closes the hosting Activity.
 */
package com.priletor.basebusiness.photobrow.view;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.priletor.basebusiness.R;
import com.calravo.core.imageloader.ImageLoader;
import com.calravo.core.widget.zoomable.ProgressBarDrawable;
import com.calravo.core.widget.zoomable.ZoomableDraweeView;
import com.facebook.drawee.drawable.ScalingUtils;

import java.util.List;

/**
 * Class Note 图片浏览的adpter
 */
public class PhotoBrowserAdapter extends PagerAdapter {

    /**
     * Number of upcoming getItemPosition calls that must answer POSITION_NONE.
     */
    private int pendingRefreshCount = 0;
    private List<String> images;
    private Activity activity;

    public PhotoBrowserAdapter(List<String> images, Activity activity) {
        this.images = images;
        this.activity = activity;

    }

    @Override
    public void notifyDataSetChanged() {
        // With 4 images, the next 4 getItemPosition calls return POSITION_NONE, so the pager
        // discards and re-creates those pages instead of keeping stale ones.
        pendingRefreshCount = getCount();
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        if(pendingRefreshCount > 0) {
            pendingRefreshCount--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page view itself, so identity comparison is enough.
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (null != object) {
            View view = (View) object;
            container.removeView(view);
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return createPageView(container, position);
    }

    public View createPageView(ViewGroup container, int position) {
        View view = View.inflate(container.getContext(), R.layout.bb_view_pic_browser, null);
        if (images != null) {
            // Added at index 0 of the container; the view is attached only when images is
            // non-null.
            container.addView(view, 0);

            ZoomableDraweeView picImage = (ZoomableDraweeView) view.findViewById(R.id.pic_image);
            picImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                }
            });
            picImage.getHierarchy().setProgressBarImage(new ProgressBarDrawable(container.getContext()), ScalingUtils.ScaleType.CENTER_INSIDE);
            // Resets the progress to 0 so the progress drawable starts empty before the load
            // begins.
            picImage.getHierarchy().setProgress(0, false);
            ImageLoader.getInstance().loadImage(picImage, images.get(position));
        }
        return view;
    }
}
