/*
 * Grants fine-location permission through the shadow application and configures the shadow
 * LocationManager's providers and fixes. The test then asks LocationUtils for one location, which
 * is reported as "lat,lng" text. A cached network fix is used even when GPS also has one. With
 * nothing cached, only the first live fix is reported.
 */
package com.priletor.basebusiness.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 134: one-shot location as "lat,lng", from the network provider first. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocationUtilsTest {

    /**
     * Every callback appends here, so a second report or an error would show up as extra text in
     * the asserted string.
     */
    private final StringBuilder result = new StringBuilder();

    private final LocationUtils.LocationCallback callback = new LocationUtils.LocationCallback() {
        @Override
        public void onError(int code, String msg) {
            // Errors are written as "error <code>", which can never equal an expected coordinate
            // string.
            result.append("error ").append(code);
        }

        @Override
        public void onSuccess(String location) {
            result.append(location);
        }
    };

    /**
     * The permission is granted on the shadow application before the service is fetched, so
     * getLocation sees it as held.
     */
    private LocationManager grantedLocationManager() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        return (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * The fix is stamped with the current time, and only latitude and longitude are set.
     */
    private static Location fix(String provider, double lat, double lng) {
        Location location = new Location(provider);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    @Test
    public void reportsTheCachedNetworkFix() {
        LocationManager manager = grantedLocationManager();
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // Both providers hold a cached fix, and the network one (31.5, 121.25) is the one expected
        // back.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(LocationManager.GPS_PROVIDER, 1.0, 2.0));
        shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix(LocationManager.NETWORK_PROVIDER, 31.5, 121.25));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // No looper idling follows, so the cached fix is reported during this call.
        LocationUtils.getLocation(activity, callback);

        assertEquals("31.5,121.25", result.toString());
    }

    @Test
    public void waitsForOneLiveFixWhenNothingIsCached() {
        LocationManager manager = grantedLocationManager();
        // Network is off and nothing is cached, so getLocation has to wait for a live GPS update.
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        LocationUtils.getLocation(activity, callback);
        // Two fixes are simulated, but the result holds only the first. The doubles are printed
        // with Java's default formatting, giving "10.0,20.0".
        shadowOf(manager).simulateLocation(fix(LocationManager.GPS_PROVIDER, 10.0, 20.0));
        shadowOf(manager).simulateLocation(fix(LocationManager.GPS_PROVIDER, 11.0, 21.0));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("10.0,20.0", result.toString());
    }
}
