/*
 * One static init method posts a task to the main thread. That task turns on WebView content
 * debugging when debug is set on API 19 or later, and then raises the initialized flag that
 * isInitialized reports.
 */
package com.priletor.browser.x5.view;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

/**
 * Prepares the browser engine at start-up. The system WebView serves as the engine, so there is
 * no core to download; debug builds switch on remote debugging of web contents.
 */
public class X5Initializer {

    /**
     * volatile so that a flag set on the main thread is seen by callers on other threads.
     */
    private static volatile boolean initialized;

    /**
     * May be called from any thread; the WebView settings are applied on the main thread.
     */
    public static void init(Context context, final boolean debug) {
        // The flag is set only when the posted task runs, so a second call made before then posts
        // the task again.
        if (context == null || initialized) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // setWebContentsDebuggingEnabled exists from API 19 on, hence the version check.
                if (debug && Build.VERSION.SDK_INT >= 19) {
                    WebView.setWebContentsDebuggingEnabled(true);
                }
                // Set even when debug is false, so it means only that the task has run.
                initialized = true;
            }
        });
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
