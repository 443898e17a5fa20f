/*
 * Static helpers for activity bookkeeping, screen metrics and starting activities. pushActivity
 * and popActivity first ask isAppOnTop, which scans the running tasks for one whose top activity
 * has the caller's class name. The answer then depends on the application's ActivityHost stack
 * flag. If that check is false, the activity is added to or removed from the host's activity
 * stack. The screen helpers all read the resources' DisplayMetrics.
 */
package com.calravo.core.utils.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;

import com.calravo.core.activity.ActivityHost;
import com.calravo.core.utils.log.LogUtils;

import java.util.List;

public class ActivityUtils {

    /**
     * 判断当前Activity是否推到栈顶
     */
    public static boolean isAppOnTop(Activity activity, String method) {
        // At most 10 running tasks are examined.
        List<RunningTaskInfo> appProcesses = ((ActivityManager) activity
                .getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(10);
        for (RunningTaskInfo appProcess : appProcesses) {
            if (isSameActivity(activity, appProcess.topActivity)) {
                // A class-name match alone is not enough: the result is whatever the host's stack
                // flag currently reports.
                return isAppFlagSet(activity);
            }
        }
        return false;
    }

    /**
     * 上次记录的栈状态，是否前端Activity
     */
    private static boolean isAppFlagSet(Activity activity) {
        if (activity.getApplication() instanceof ActivityHost) {
            return ((ActivityHost) activity.getApplication()).isStackInUse();
        }
        return false;
    }

    /**
     * 是否同一个Activity
     */
    private static boolean isSameActivity(Activity activity, ComponentName topActivity) {
        String className = topActivity.getClassName();
        return className.equals(activity.getClass().getName());
    }

    /**
     * 将Activity push到stack中
     */
    public static boolean pushActivity(Activity activity) {
        // A true result from isAppOnTop means nothing is pushed and false is returned.
        if (isAppOnTop(activity, "onCreate()")) {
            return false;
        }

        // When the application is not an ActivityHost, nothing is stored but true is still
        // returned.
        if (activity.getApplication() instanceof ActivityHost) {
            ((ActivityHost) activity.getApplication()).getActivityStack().addActivity(activity);
            LogUtils.warn("yedr[ActivityUtils]", "pushStack-->" + activity);
        }

        return true;
    }

    /**
     * 将Activity弹栈
     */
    public static boolean popActivity(Activity activity) {
        // Same check as in pushActivity: removal happens only when isAppOnTop is false.
        if (isAppOnTop(activity, "onDestroy()")) {
            return false;
        }

        if (activity.getApplication() instanceof ActivityHost) {
            ((ActivityHost) activity.getApplication()).getActivityStack().removeActivity(activity);
            LogUtils.warn("yedr[ActivityUtils]", "popStack-->" + activity);
        }
        return true;
    }

    /**
     * 获取屏幕尺寸
     * 
     * @param context
     *            Context
     * @return int数组，0: 表示宽度 1: 表示高度
     */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        return new int[] { width, height };
    }

    /**
     * dp转px
     * 
     * @param context
     *            Context
     * @param dp
     *            单位(dp)
     * @return 对应像素数(int)
     */
    public static int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to nearest, e.g. 3dp at density 1.5 is 4.5 + 0.5 =
        // 5px.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * 获得屏幕分辨率
     */
    public static String getScreenResolution(Context context) {
        // Height comes first, e.g. "1920*1080" for a 1080x1920 portrait display.
        return getScreenHeight(context) + "*" + getScreenWidth(context);
    }

    /**
     * 获取宽度
     * 
     * @param context
     *            Context
     * @return 宽度
     */
    public static int getScreenWidth(Context context) {
        int[] size = getScreenSize(context);
        return size[0];
    }

    /**
     * 获取高度
     * 
     * @param context
     *            Context
     * @return 高度
     */
    public static int getScreenHeight(Context context) {
        int[] size = getScreenSize(context);
        return size[1];
    }

    /**
     * if the passed in context is not instance of Activity, then startActivity with FLAG_ACTIVITY_NEW_TASK flag
     * @param context Context
     * @param intent Intent
     */
    public static void startActivitySafely(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            // setFlags replaces any flags already on the intent instead of adding to them.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
