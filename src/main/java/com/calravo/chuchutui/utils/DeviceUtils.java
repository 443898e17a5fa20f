/*
 * Reports app and device facts: the version as "name.code", the telephony device id, model, brand,
 * a fixed platform label and API-level checks. Nothing is cached; each call asks the system again.
 */
package com.calravo.chuchutui.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.calravo.core.utils.log.LogUtils;

/**
 * 设备信息获取工具
 */
public class DeviceUtils {
    /**
     * 返回用户当前app的版本名称和版本号
     * versionName.versionCode
     *
     * @param context 上下文
     * @return 返回用户当前app的版本名称和版本号
     */
    public static String getVersionNameAndCode(Context context) {
        String versionInfo = "";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            String versionName = info.versionName;
            int versionCode = info.versionCode;
            versionInfo = versionName + "." + versionCode;
        } catch (Exception e) {
            LogUtils.error("getVersionNameAndVersionCode  Exception::", e);
        }
        return versionInfo;
    }

    /**
     * 获取设备的deviceId
     */
    public static String getDeviceId(Context context) {
        String deviceId = "";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (null != telephonyManager) {
                // Without the phone-state permission this throws a SecurityException, which the
                // catch below turns into an empty result.
                deviceId = telephonyManager.getDeviceId();
            }
            if (!TextUtils.isEmpty(deviceId)) {
                return deviceId;
            }
        } catch (Exception e) {
            LogUtils.debug(e.getMessage());
        }
        // The result is empty, never null, whether no id exists or reading it failed.
        return "";
    }

    /**
     * 返回设备的型号
     */
    public static String getModel() {
        return android.os.Build.MODEL;
    }

    /**
     * 返回设备制造品牌
     */
    public static String getBrand() {
        return android.os.Build.BRAND;
    }

    /**
     * 平台
     */
    public static String getPlatform() {
        return "android";
    }

    /**
     * 是否设备的SDK版本大于10（不包括10）
     */
    public static boolean isSdkVersionAtLeast11() {
        // The check is inclusive: API level 11 itself returns true, and the other methods behave
        // the same at their own numbers.
        return android.os.Build.VERSION.SDK_INT >= 11;
    }

    /**
     * 是否设备的SDK版本大于13（不包括13）
     */
    public static boolean isSdkVersionAtLeast14() {
        return android.os.Build.VERSION.SDK_INT >= 14;
    }

    /**
     * 是否设备的SDK版本大于14（不包括14）
     */
    public static boolean isSdkVersionAtLeast15() {
        return android.os.Build.VERSION.SDK_INT >= 15;
    }

    /**
     * 是否设备的SDK版本大于16（不包括16）
     */
    public static boolean isSdkVersionAtLeast17() {
        return android.os.Build.VERSION.SDK_INT >= 17;
    }

    /**
     * 是否设备的SDK版本大于18（不包括18）
     */
    public static boolean isSdkVersionAtLeast19() {
        return android.os.Build.VERSION.SDK_INT >= 19;
    }

}
