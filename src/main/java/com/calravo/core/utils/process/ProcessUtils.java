/*
 * Checks the state of this app's processes by scanning the list that ActivityManager returns. If
 * the service or the list is unavailable, isAppInForeground returns false and
 * getCurrentProcessName returns null. isMainProcess compares the name of the process with this pid
 * against the package name, so code in secondary processes (named like "pkg:remote") gets false.
 */
package com.calravo.core.utils.process;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class ProcessUtils {

    /**
     * 本应用的进程是否在前台
     */
    public static boolean isAppInForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            // Only the process whose name is exactly the package name is checked, and the first
            // match decides. A process that is visible but not IMPORTANCE_FOREGROUND counts as
            // background.
            if (info.processName.equals(packageName)) {
                return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    public static boolean isAppOnForeground(Context context) {
        return isAppInForeground(context);
    }

    /**
     * 当前进程名等于包名
     */
    public static boolean isMainProcess(Context context) {
        // When the current process is not found the name is null, and equals then yields false.
        return context.getPackageName().equals(getCurrentProcessName(context));
    }

    private static String getCurrentProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return null;
    }
}
