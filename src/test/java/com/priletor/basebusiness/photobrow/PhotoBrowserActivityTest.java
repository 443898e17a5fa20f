/*
 * Opens the image browser with three image URLs and a start index, then checks the page count, the
 * current page, a one-based "n/total" text counter and the description shown for each page. It
 * also checks that the counter still counts every image when fewer descriptions are given, and
 * that the browser finishes when no image list is passed.
 */
package com.priletor.basebusiness.photobrow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.calravo.core.imageloader.ImageLoader;
import com.priletor.basebusiness.R;
import com.priletor.basebusiness.photobrow.view.PhotoBrowserActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

/** Job 124: large images are browsed page by page with an "n/total" count and their descriptions. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PhotoBrowserActivityTest {

    /**
     * Plain activity used only as the context for newIntent.
     */
    private Activity caller;

    @Before
    public void setUp() {
        ImageLoader.getInstance().init(RuntimeEnvironment.getApplication());
        caller = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void opensAtTheChosenImageAndCountsPages() {
        ArrayList<String> images = new ArrayList<String>(Arrays.asList(
                "https://img.example/a.jpg", "https://img.example/b.jpg", "https://img.example/c.jpg"));
        ArrayList<String> descriptions = new ArrayList<String>(Arrays.asList("first", "second", "third"));

        // With these arguments the pager opens at index 1 of the three images.
        PhotoBrowserActivity browser = Robolectric.buildActivity(PhotoBrowserActivity.class,
                PhotoBrowserActivity.newIntent(caller, images, 1, false, descriptions, 1)).setup().get();
        // Idling runs any work the activity posted during setup before the views are read.
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager pager = (ViewPager) browser.findViewById(R.id.viewpager_image);
        TextView count = (TextView) browser.findViewById(R.id.tv_indicator);
        TextView description = (TextView) browser.findViewById(R.id.tv_image_description);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, count.getVisibility());
        // The text counter is visible while the indicator_image view is hidden.
        assertEquals(View.GONE, browser.findViewById(R.id.indicator_image).getVisibility());
        // The counter is one-based: index 1 of 3 shows "2/3", and the description is taken from
        // the same index.
        assertEquals("2/3", count.getText().toString());
        assertEquals("second", description.getText().toString());

        // The jump is made without smooth scrolling, and idling lets the page-change handling
        // update the counter to "3/3" and the description to "third".
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3/3", count.getText().toString());
        assertEquals("third", description.getText().toString());

        // pages past the last description are counted too
        PhotoBrowserActivity fewer = Robolectric.buildActivity(PhotoBrowserActivity.class,
                PhotoBrowserActivity.newIntent(caller, images, 1, false, new ArrayList<String>(Arrays.asList("first")), 1)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Only one description is given, yet the total is still 3, taken from the image list.
        assertEquals("2/3", ((TextView) fewer.findViewById(R.id.tv_indicator)).getText().toString());
    }

    @Test
    public void withoutImagesTheBrowserCloses() {
        // A null image list makes the browser finish during setup.
        PhotoBrowserActivity browser = Robolectric.buildActivity(PhotoBrowserActivity.class,
                PhotoBrowserActivity.newIntent(caller, null, 0, false, null, 0)).setup().get();

        assertTrue(browser.isFinishing());
    }
}
