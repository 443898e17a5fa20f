/*
 * Tells whether a service is running by comparing class names against ActivityManager's list of
 * running services. A missing service manager or a null list counts as not running.
 */
package com.calravo.core.utils.service;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class ServiceUtils {

    /**
     * 按类名判断服务是否在运行
     */
    @SuppressWarnings("deprecation")
    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service, so a match is not missed because the
        // list was cut short.
        List<ActivityManager.RunningServiceInfo> services = am == null ? null : am.getRunningServices(Integer.MAX_VALUE);
        if (services == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : services) {
            // getClassName gives the fully qualified name, so className must include the package.
            if (info.service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }
}
