/*
 * Converts dp and sp to pixels and reads the screen size, all from the context's resource
 * DisplayMetrics.
 */
package com.calravo.core.utils.display;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 尺寸换算及屏幕尺寸
 */
public class DisplayUtils {

    /**
     * dp转px, 四舍五入
     */
    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 10dp at
        // density 2.75 gives 27.5+0.5=28.
        return (int) (dpValue * getDisplayMetrics(context).density + 0.5f);
    }

    public static int dpToPx(Context context, float dpValue) {
        return dip2px(context, dpValue);
    }

    public static int sp2px(Context context, float spValue) {
        // scaledDensity includes the user's font scale, so sp results change with the system text
        // size.
        return (int) (spValue * getDisplayMetrics(context).scaledDensity + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return getDisplayMetrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return getDisplayMetrics(context).heightPixels;
    }

    private static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
