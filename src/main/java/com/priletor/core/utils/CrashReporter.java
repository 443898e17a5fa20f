/*
 * Wraps Crashlytics: initCrashlytics starts Fabric with the Crashlytics kit, and the log methods
 * send only after that has happened.
 */
package com.priletor.core.utils;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

public class CrashReporter {
    public static void initCrashlytics(Context context, boolean debug) {
        Fabric.with(new Fabric.Builder(context)
                .kits(new Crashlytics())
                .debuggable(debug)
                .build());
    }

    public static void log(String content) {
        // Calls made before initialization, such as from code that runs before the background
        // startup task, are dropped instead of being sent.
        if (Fabric.isInitialized()) {
            Crashlytics.log(content);
        }
    }

    public static void logException(Throwable ex) {
        if (Fabric.isInitialized()) {
            Crashlytics.logException(ex);
        }
    }
}
