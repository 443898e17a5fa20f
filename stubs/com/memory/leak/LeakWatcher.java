// Stand-in for the LeakWatcher library (com.memory.leak, not served): after an activity is destroyed it
// keeps only a weak reference to it, and if that reference is still set a few seconds and a GC later, it
// logs the activity as leaked. The heap analysis runs in a separate ":leakwatcher" process.
package com.memory.leak;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.facebook.stetho.common.ProcessUtil;

import java.lang.ref.WeakReference;

public class LeakWatcher {

    private static final long WATCH_DELAY_MS = 5000;

    public static boolean isInAnalyzerProcess(Context context) {
        String process = ProcessUtil.getProcessName();
        return process != null && process.equals(context.getPackageName() + ":leakwatcher");
    }

    public static void install(Application application) {
        final Handler handler = new Handler(Looper.getMainLooper());
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityDestroyed(Activity activity) {
                final WeakReference<Activity> reference = new WeakReference<>(activity);
                final String name = activity.getClass().getName();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Runtime.getRuntime().gc();
                        if (reference.get() != null) {
                            Log.w("LeakWatcher", "activity still reachable after onDestroy: " + name);
                        }
                    }
                }, WATCH_DELAY_MS);
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }
}
