/*
 * Checks whether a package is installed by asking PackageManager for its info;
 * NameNotFoundException means it is absent. Flag 0 asks for no extra details.
 */
package com.calravo.core.utils.app;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtils {

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
