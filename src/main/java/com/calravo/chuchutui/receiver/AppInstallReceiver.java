package com.calravo.chuchutui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.calravo.core.utils.log.LogUtils;
import com.calravo.core.utils.prefs.PreferenceUtils;

/**
 * This receiver reacts only to package broadcasts. The package name is read but used only in the
 * package-replaced branch.
 */
public class AppInstallReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        PackageManager pm = context.getPackageManager();

        // Calling getAction() on a null action throws a NullPointerException, and so does a null
        // getData() in the added, removed and replaced branches.
        if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {
            Uri uri = intent.getData();
            String pkgName = uri.getSchemeSpecificPart();
            LogUtils.info("AppinstallReceiver:ACTION_PACKAGE_ADDED");
        }
        if (intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED)) {
            Uri uri = intent.getData();
            String pkgName = uri.getSchemeSpecificPart();
            LogUtils.info("AppinstallReceiver:ACTION_PACKAGE_REMOVED");
        }
        if (intent.getAction().equals(Intent.ACTION_PACKAGE_REPLACED)) {
            Uri uri = intent.getData();
            String pkgName = uri.getSchemeSpecificPart();
            // Both replace events set the same flag, and nothing here ever clears it.
            if (context.getPackageName().equals(pkgName)) {
                PreferenceUtils.putBoolean2(context, "key_is_apk_download_success", true);
            }
            LogUtils.info("AppinstallReceiver:ACTION_PACKAGE_REPLACED");
        }
        if (intent.getAction().equals(Intent.ACTION_MY_PACKAGE_REPLACED)) {
            Uri uri = intent.getData();
            String pkgName = uri != null ? uri.getSchemeSpecificPart() : context.getPackageName();
            PreferenceUtils.putBoolean2(context, "key_is_apk_download_success", true);
            LogUtils.info("AppinstallReceiver:ACTION_MY_PACKAGE_REPLACED");
        }
    }
}
