/*
 * Reports whether the given runtime permissions are all granted, checking each through
 * ContextCompat.
 */
package com.calravo.chuchutui.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

/**
 * Permission checks for ROMs whose own permission manager answers instead of the system dialog.
 */
public class PermissionUtils {

    /**
     * True when every permission is granted; a null context has none.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (context == null) {
            return false;
        }
        // Stops at the first permission that is not granted. With no permissions passed the loop
        // is skipped and the result is true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
