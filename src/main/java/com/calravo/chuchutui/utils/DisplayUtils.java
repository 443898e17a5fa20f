/*
 * Converts dp to pixels using the application's display density, and reports screen width and
 * height in pixels from the default display's metrics. Width goes through a guarded helper that
 * falls back to default metrics, while height reads the display directly.
 */
package com.calravo.chuchutui.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.calravo.chuchutui.AppApplication;
import com.calravo.core.utils.log.LogUtils;

/**
 * 获取布局相关尺寸
 *
 */
public class DisplayUtils {
    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dipToPx(float dpValue) {
        int result = 0;
        try {
            final float scale = AppApplication.getInstance().getResources().getDisplayMetrics().density;
            // Adding 0.5 before truncation rounds to the nearest pixel: 10dp at density 2.75 is
            // 27.5 + 0.5, giving 28 px.
            result = (int) (dpValue * scale + 0.5f);
        } catch (Exception e) {
            LogUtils.error("dip2px occur Exception::", e);
            // If the density can't be read, the dp value is used as pixels, truncated.
            result = (int) dpValue;
        }
        return result;
    }

    public static int getScreenHeight(Context mContext) {
        WindowManager wm = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    public static int getScreenWidth(Context mContext) {
        DisplayMetrics ds = getDisplayMetrics2(mContext);
        return ds.widthPixels;
    }

    private static DisplayMetrics getDisplayMetrics2(Context context) {
        DisplayMetrics outMetrics = new DisplayMetrics();
        try {
            WindowManager wm = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
            Display localDisplay = wm.getDefaultDisplay();
            // A null display gives setToDefaults values, and an exception leaves the fresh metrics
            // at zero, so the width can be 0.
            if (localDisplay != null)
                localDisplay.getMetrics(outMetrics);
            else
                outMetrics.setToDefaults();
        } catch (Exception e) {
            LogUtils.error(String.valueOf(e.getMessage()));
        }
        return outMetrics;
    }
}
