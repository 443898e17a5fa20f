/*
 * Gets the device position as a "latitude,longitude" string and reports it through
 * LocationCallback. On Android M and later, requestLocation first asks for permission when neither
 * fine nor coarse location is granted; on denial it shows a toast and reports error 1. locate then
 * prefers the network provider over GPS. It answers at once with the last known fix if there is
 * one, and otherwise registers a listener that reports the first update and then unregisters
 * itself. Error 2 means there is no location manager, 3 means neither network nor GPS is enabled,
 * and 4 means the provider was disabled while waiting.
 */
package com.priletor.basebusiness.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.calravo.core.utils.collection.CollectionUtils;
import com.calravo.core.utils.log.LogUtils;
import com.calravo.core.utils.toast.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.List;

public class LocationUtils {

    /**
     * Every call site null-checks the callback, so callers may pass null and still get the lookup
     * without any report.
     */
    public interface LocationCallback {
        void onError(int code, String msg);

        void onSuccess(String location);
    }

    private static final String TAG = LocationUtils.class.getSimpleName();

    /**
     * Behaves exactly like requestLocation.
     */
    public static void getLocation(Activity activity, LocationCallback callback) {
        requestLocation(activity, callback);
    }

    public static void requestLocation(final Activity activity, final LocationCallback callback) {
        // Permission is requested only when both fine and coarse are missing; if either is already
        // granted, the code goes straight to locate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            //申请ACCESS_FINE_LOCATION权限

            new RxPermissions(activity).request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            // RxPermissions emits true only when every requested permission was
                            // granted, so granting just one of the two still counts as a denial
                            // here.
                            if (aBoolean) {
                                locate(activity, callback);
                            } else {
                                // The same message is shown as a toast and passed to the callback.
                                String msg = "\u8bf7\u5f00\u542f\u60a8\u7684\u4f4d\u7f6e\u6743\u9650\uff01";
                                ToastUtils.show(activity, msg);
                                if (null != callback) {
                                    callback.onError(1, msg);
                                }
                            }

                        }
                    });
        } else {
            locate(activity, callback);
        }
    }

    @SuppressLint("MissingPermission")
    private static void locate(final Activity activity, final LocationCallback callback) {
        // Shared with the listener below; each path appends exactly one position to it before
        // reporting.
        final StringBuilder builder = new StringBuilder();
        //获取地理位置管理器
        final LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        if (null == locationManager) {
            if (null != callback) {
                callback.onError(2, "\u83b7\u53d6\u5b9a\u4f4d\u670d\u52a1\u5931\u8d25");
            }
            return;
        }
        //获取所有可用的位置提供器
        List<String> providers = locationManager.getProviders(true);
        // getProviders(true) lists only enabled providers; if none are enabled, the method returns
        // without calling the callback.
        if (CollectionUtils.isEmpty(providers)) {
            return;
        }
        final String provider;
        // Network wins when both are enabled. A list holding only other providers, such as
        // passive, falls through to error 3.
        if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            //如果是Network
            LogUtils.debug(TAG, "\u4f7f\u7528\u7f51\u7edc\u5b9a\u4f4d");
            provider = LocationManager.NETWORK_PROVIDER;

        } else if (providers.contains(LocationManager.GPS_PROVIDER)) {
            //如果是GPS
            LogUtils.debug(TAG, "\u4f7f\u7528GPS\u5b9a\u4f4d");
            provider = LocationManager.GPS_PROVIDER;
        } else {
            LogUtils.debug(TAG, "\u6ca1\u6709\u5f00\u542f\u4f4d\u7f6e\u670d\u52a1");
            if (null != callback) {
                callback.onError(3, "\u6ca1\u6709\u5f00\u542f\u4f4d\u7f6e\u670d\u52a1");
            }
            return;
        }

        // A cached fix answers right away, so no updates are requested in that case.
        Location location = locationManager.getLastKnownLocation(provider);
        if (null != location) {
            builder.append(location.getLatitude()).append(",").append(location.getLongitude());
            if (null != callback) {
                callback.onSuccess(builder.toString());
            }
        } else {
            // Updates are asked for no more often than every 3000 ms and 3 metres of movement, but
            // only the first one is used.
            locationManager.requestLocationUpdates(provider, 3000L, 3.0F, new LocationListener() {

                // Set after the first report so that an update arriving before removeUpdates takes
                // effect does not append a second position to the shared builder or call onSuccess
                // again.
                boolean located;

                /**
                 * Provider被disable时触发此函数，比如GPS被关闭
                 */
                @Override
                public void onProviderDisabled(String provider) {

                    if (null != callback) {
                        // Error code 4; the listener removes itself after reporting it.
                        callback.onError(4, "\u5b9a\u4f4d\u670d\u52a1\u4e0d\u53ef\u7528");
                    }
                    locationManager.removeUpdates(this);
                }

                /**
                 * Provider被enable时触发此函数，比如GPS被打开
                 */
                @Override
                public void onProviderEnabled(String provider) {

                }

                /**
                 * Provider的状态在可用、暂时不可用和无服务三个状态直接切换时触发此函数
                 */
                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {

                }


                @Override
                public void onLocationChanged(Location location) {
                    //位置改变后，调用这里
                    if (!located) {
                        location.getAccuracy();
                        builder.append(location.getLatitude()).append(",").append(location.getLongitude());
                        if (null != callback) {
                            callback.onSuccess(builder.toString());
                        }
                        located = true;
                        locationManager.removeUpdates(this);

                    }

                }
            });
        }
    }


}
