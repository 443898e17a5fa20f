/*
 * Answers Android API-level questions by comparing Build.VERSION.SDK_INT with version codes.
 * Several methods are other names that call one shared check, so changing a check changes all of
 * its aliases.
 */
package com.calravo.core.utils.app;

import android.os.Build;

/**
 * 系统版本判断
 */
public class NetworkUtils {

    public static boolean isIceCreamSandwichOrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    /**
     * ICE_CREAM_SANDWICH_MR1 is API 15, one level above the API 14 that isIceCreamSandwichOrAbove
     * tests.
     */
    public static boolean isAtLeastApi15() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1;
    }

    public static boolean isHoneycombOrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    public static boolean isHoneycombOrLater() {
        return isHoneycombOrAbove();
    }

    /**
     * View.setLayerType 自 API 11 起可用
     */
    public static boolean canSetLayerType() {
        return isHoneycombOrAbove();
    }

    /**
     * Returns the same as canSetLayerType, so it is true from API 11 on.
     */
    public static boolean isEnabled() {
        return canSetLayerType();
    }

    /**
     * AsyncTask.executeOnExecutor 自 API 11 起可用
     */
    public static boolean isMultiThreadAllowed() {
        return isHoneycombOrAbove();
    }

    public static boolean hasJellyBeanMr1() {
        // JELLY_BEAN_MR1 is API 17.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    }

    public static boolean isKitKatOrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    public static boolean isKitKatOrLater() {
        return isKitKatOrAbove();
    }

    public static boolean isLollipopOrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean isLollipopOrLater() {
        return isLollipopOrAbove();
    }

    public static String getDeviceModel() {
        // Returns the Build.MODEL string rather than an API check.
        return Build.MODEL;
    }
}
