/*
 * Reads the WeChat and QQ ids from string resources through the application context, and tests
 * whether WeChat, QQ or Qzone is installed by looking up the app's package. getWxAppId and
 * isInstalled are aliases of getAppId and isWeChatInstalled.
 */
package com.calravo.chuchutui.thirdpart;

import android.content.Context;
import android.content.pm.PackageManager;

import com.priletor.core.BaseApplication;
import com.calravo.chuchutui.R;

/**
 * The app's ids at WeChat and QQ (string resources) and whether their apps are installed.
 */
public class ThirdPartConfig {

    private static final String WECHAT_PACKAGE = "com.tencent.mm";
    private static final String QQ_PACKAGE = "com.tencent.mobileqq";
    private static final String QZONE_PACKAGE = "com.qzone";

    /**
     * The app's WeChat app id.
     */
    public static String getAppId() {
        // Each call reads the resource again; nothing is cached.
        return BaseApplication.getAppContext().getString(R.string.wx_app_id);
    }

    /**
     * The WeChat app id the SDK is registered with; the same id.
     */
    public static String getWxAppId() {
        return getAppId();
    }

    public static String getAppSecret() {
        return BaseApplication.getAppContext().getString(R.string.wx_app_secret);
    }

    public static String getQqAppId() {
        return BaseApplication.getAppContext().getString(R.string.qq_app_id);
    }

    public static boolean isWeChatInstalled(Context context) {
        return isPackageInstalled(context, WECHAT_PACKAGE);
    }

    /**
     * WeChat, the app that video shares go to.
     */
    public static boolean isInstalled(Context context) {
        return isWeChatInstalled(context);
    }

    public static boolean isQQInstalled(Context context) {
        return isPackageInstalled(context, QQ_PACKAGE);
    }

    /**
     * The Qzone app, which Qzone image shares open.
     */
    public static boolean isQzoneInstalled(Context context) {
        return isPackageInstalled(context, QZONE_PACKAGE);
    }

    /**
     * A null context gives false. getPackageInfo throws NameNotFoundException for a package that
     * is not found, which also becomes false.
     */
    private static boolean isPackageInstalled(Context context, String packageName) {
        if (context == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
