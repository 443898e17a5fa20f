/*
 * Screen measurements read through the application context: width, height and a height*width
 * string from the default display's metrics, plus a status bar height found by reflection and
 * cached in a static field.
 */
package com.priletor.core.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.priletor.core.BaseApplication;
import com.calravo.core.utils.log.LogUtils;

public class ScreenUtil {

    private static int statusBarHeight = 0;

    // 获取屏幕宽度
    public static int getScreenWidth() {
        return ScreenUtil.getDisplayMetrics().widthPixels;
    }

    // 获取屏幕高度
    public static int getScreenHeight() {
        return ScreenUtil.getDisplayMetrics().heightPixels;
    }

    /**
     * 获取屏幕分辨率
     *
     * @return 高*宽 例如1920*1080
     */
    public static String getScreenSize() {
        // Makes two separate display lookups, one for each dimension.
        return getScreenHeight() + "*" + getScreenWidth();
    }

    // 获取屏幕长宽像素相关的信息
    private static DisplayMetrics getDisplayMetrics() {
        DisplayMetrics localDisplayMetrics = new DisplayMetrics();
        try {
            // Any failure, such as having no application context yet, is logged and leaves the
            // metrics as freshly built, so width and height come back as 0.
            WindowManager wm = (WindowManager) BaseApplication.getAppContext().getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            if (display != null) {
                display.getMetrics(localDisplayMetrics);
            } else {
                localDisplayMetrics.setToDefaults();
            }
        } catch (Exception e) {
            LogUtils.error(String.valueOf(e.getMessage()));
        }
        return localDisplayMetrics;
    }

    /**
     * 获取状态栏高度
     *
     * @param context 上下文
     * @return 状态栏高度(像素)
     */
    public static int getStatusBarHeight(Context context) {
        // Zero means not yet computed, so a failed lookup or a zero result is tried again on the
        // next call; once a value is set it is never refreshed.
        if (statusBarHeight == 0) {
            try {
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object obj = c.newInstance();
                // The field holds the resource id of the platform status_bar_height dimension,
                // which getDimensionPixelSize then turns into pixels.
                int x = (Integer) c.getField("status_bar_height").get(obj);
                statusBarHeight = context.getResources().getDimensionPixelSize(x);
            } catch (Exception e1) {
                e1.printStackTrace();
            }

        }
        return statusBarHeight;
    }
}
