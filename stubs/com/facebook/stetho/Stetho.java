// Stand-in for Facebook Stetho (com.facebook.stetho, not on the class path): Stetho opens a Chrome DevTools
// socket in the app process, which a JVM run has no use for. The app calls it only in debug mode.
package com.facebook.stetho;

import android.content.Context;
import android.util.Log;

public class Stetho {

    public static void initializeWithDefaults(Context context) {
        // Only logs a line and starts no DevTools server, unlike Stetho.
        Log.i("Stetho", "DevTools bridge not available for " + context.getPackageName());
    }
}
