package com.tencent.qalsdk.sdk;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;

/**
 * Stand-in for the Tencent QAL SDK's MsfSdkUtils (shipped beside the IM SDK 3.x): tells whether the
 * calling process is the app's main process (its name is the package name).
 */
public class MsfSdkUtils {

    public static boolean isMainProcess(Context context) {
        String name = null;
        if (android.os.Build.VERSION.SDK_INT >= 28) {
            name = Application.getProcessName();
        }
        if (name == null) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null && am.getRunningAppProcesses() != null) {
                for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                    if (info.pid == Process.myPid()) {
                        name = info.processName;
                    }
                }
            }
        }
        return name == null || name.equals(context.getPackageName());
    }
}
