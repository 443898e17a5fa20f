/*
 * Static Android helpers with no shared state: activity transition animations, the package name
 * from the application singleton, the current process name found by pid, and drawables built from
 * resources or bitmaps.
 */
package com.calravo.chuchutui.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.calravo.chuchutui.AppApplication;
import com.calravo.chuchutui.R;

public class AppUtils {

    /**
     * 界面切换动效
     */
    public static void overrideActivityTransition(Activity activity, boolean isCloseActivity) {
        // Transitions are overridden only at API level 4 and above; below that the system default
        // plays.
        if (android.os.Build.VERSION.SDK_INT >= 4) {
            if (isCloseActivity) {
                activity.overridePendingTransition(R.anim.im_activity_close_enter,
                        R.anim.im_activity_close_exit);
            } else {
                activity.overridePendingTransition(R.anim.im_activity_open_enter,
                        R.anim.im_activity_open_exit);
            }
        }
    }

    public static String getAppPackageName() {
        return AppApplication.getInstance().getPackageName();
    }

    /**
     * 获得当前进程的名字
     *
     * @return 进程名称
     */
    public static String getCurrentProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // An empty string, not null, means the process list could not be read or held no entry for
        // this pid.
        if(mActivityManager == null || mActivityManager.getRunningAppProcesses() == null){
            return "";
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager
                .getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return "";
    }


    /**
     * Copies the resource's bitmap into a mutable one so callers can alter it without changing the
     * bitmap the resource loaded. If the drawable is not a BitmapDrawable, the failed cast is
     * logged and the original drawable is returned; if loading itself fails, the result is null.
     */
    public static Drawable loadMutableDrawable(Resources res, int resId) {
        Drawable drawable = null;
        Bitmap orgBitmap;
        try {
            drawable = res.getDrawable(resId);

            orgBitmap = ((BitmapDrawable) drawable).getBitmap();
            Bitmap mutableBitmap = orgBitmap.copy(orgBitmap.getConfig(), true);
            drawable = new BitmapDrawable(res, mutableBitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return drawable;
    }

    public static  Drawable bitmapToDrawable(Bitmap bitmap){
        return new BitmapDrawable(bitmap);
    }
}
