/*
 * Drives the app through launch with the driver from AppTestBase and checks the splash ad end to
 * end. The first launch caches an ad id in preferences and the ad image on external storage. Later
 * launches, or a direct start of AdActivity, then use that cached ad. Each test first waits on
 * adCached, so the order is always: launch, wait for the cache, then act on the ad.
 */
package com.calravo.chuchutui;

import android.content.Intent;

import com.calravo.chuchutui.ad.AdActivity;
import com.calravo.chuchutui.main.MainActivity;
import com.calravo.chuchutui.webview.activity.WebViewActivity;
import com.calravo.core.utils.prefs.PreferenceUtils;
import com.calravo.core.utils.storage.StorageUtils;

import org.junit.Test;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Jobs 9-11: the splash ad.
 */
public class SplashAdTest extends AppTestBase {

    /**
     * The stored second-level ad id marks an ad as cached; -1 is the default when the key is
     * absent, so any stored value other than -1 counts.
     */
    private boolean adCached() {
        return PreferenceUtils.getLong2(driver.app(), "ad_splash_second_id", -1) != -1;
    }

    /** Job 9: the splash fetches the ad and the download manager saves its image for next time. */
    @Test
    public void splashPrefetchesAdImage() {
        driver.launch();
        assertTrue(await(this::adCached));
        // The path is the external files directory string with splash/splash appended directly, so
        // it depends on that directory string ending in a separator.
        File image = new File(StorageUtils.getExternalFilesDirectoryPath(driver.app()) + "splash/splash");
        // File.length also returns 0 for a missing file, so a length above zero shows the download
        // finished with content.
        assertTrue(image.length() > 0);
        assertTrue(requested("GET static.example/files/ad-7.png"));
    }

    /** Job 10: with a valid cached ad a signed-in user sees it over main until its keep time ends. */
    @Test
    public void cachedAdShowsOverMainThenCloses() {
        driver.launch();
        assertTrue(await(this::adCached));
        // The second launch comes after signing in, so the ad cached by the first launch is the
        // one shown.
        signedIn("10001", "tk-1", true);
        driver.launch();
        assertTrue(await(() -> driver.find(AdActivity.class) != null));
        // The time is taken once the ad screen is found, so the 2500 ms bound below is measured
        // from when the ad appeared, not from launch.
        long shown = System.currentTimeMillis();
        assertNotNull(driver.find(MainActivity.class));
        // The ad has up to 8000 ms to close by itself; the check below then requires that it
        // stayed at least 2500 ms.
        assertTrue(driver.await(() -> driver.find(AdActivity.class) == null, 8000));
        assertTrue(System.currentTimeMillis() - shown >= 2500);
    }

    /** Job 11: tapping the ad opens its page in the web view and closes the ad. */
    @Test
    public void tappingAdOpensItsPage() {
        driver.launch();
        assertTrue(await(this::adCached));
        // The ad screen is started directly with an empty intent, so it relies on the ad cached by
        // the first launch.
        AdActivity ad = (AdActivity) start(AdActivity.class, new Intent());
        ad.findViewById(R.id.activity_ad).performClick();
        assertTrue(await(() -> driver.top() instanceof WebViewActivity));
        assertEquals("https://h5.example/app/static/promo/spring.html",
                driver.top().getIntent().getStringExtra(WebViewActivity.URL_KEY));
        // isFinishing is read on the ad instance, because the web view is now on top.
        assertTrue(ad.isFinishing());
    }
}
