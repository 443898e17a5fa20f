/*
 * Reports device and app identity: platform strings, Build brand and model, the app's version
 * name, and a device id. The id prefers the telephony id and falls back to ANDROID_ID. The version
 * and id getters give an empty string instead of null or on failure.
 */
package com.calravo.core.utils.device;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * 设备及应用信息
 */
public class DeviceUtils {

    public static String getPlatform() {
        return "android";
    }

    public static String getOsName() {
        return "android";
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getDeviceBrand() {
        return getBrand();
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getDeviceModel() {
        return getModel();
    }

    /**
     * 设备型号和序列号
     */
    public static String getDeviceInfo(Context context) {
        // Joins the two Build fields with a comma, so model X with serial 123 gives "X,123".
        return Build.MODEL + "," + Build.SERIAL;
    }

    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // A package with no versionName gives an empty string, the same as a failed lookup.
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getAppVersion(Context context) {
        return getVersionName(context);
    }

    /**
     * IMEI, 取不到(无权限或无电话模块)时用ANDROID_ID
     */
    public static String getDeviceId(Context context) {
        String deviceId = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                // getDeviceId can throw SecurityException without the phone-state permission; the
                // catch lets that fall through to the ANDROID_ID fallback.
                deviceId = tm.getDeviceId();
            }
        } catch (Exception ignored) {
        }
        // An empty string triggers the fallback as well as null.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = getIdentifier(context);
        }
        return deviceId == null ? "" : deviceId;
    }

    /**
     * 设备唯一标识(ANDROID_ID)
     */
    public static String getIdentifier(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId == null ? "" : androidId;
    }

    /**
     * Android 8.0 起通知优先级由渠道决定, 之前的系统按默认优先级显示
     */
    public static boolean shouldUseLowPriority() {
        // O is API 26, so this is true only on earlier systems.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O;
    }
}
