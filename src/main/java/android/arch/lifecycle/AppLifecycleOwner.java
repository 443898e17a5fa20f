/*
 * Merges the lifecycles of all the application's activities into one lifecycle held by a single
 * registry. Start and resume arrive through the listener set on each activity's ReportFragment,
 * while pause and stop come from the application's activity callbacks. The counters track how many
 * activities are started and resumed. ON_PAUSE and ON_STOP are held back 700 ms after the resumed
 * count reaches zero, so switching from one activity to the next emits no pause or resume. attach
 * creates the handler that the resume and pause paths use.
 */
package android.arch.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

/**
 * Counts the started and resumed activities of the application and reports the combined
 * lifecycle. Pause and stop are dispatched with a delay after the last activity pauses.
 */
public class AppLifecycleOwner implements LifecycleOwner {
    private static final AppLifecycleOwner INSTANCE = new AppLifecycleOwner();

    static void init(Context context) {
        INSTANCE.attach(context);
    }

    private int startedCounter = 0;
    private int resumedCounter = 0;
    private boolean isPaused = true;
    private boolean isStopped = true;
    private final LifecycleRegistry registry = new LifecycleRegistry(this);

    private AppLifecycleOwner() {
    }

    private Runnable delayedPauseRunnable = new Runnable() {
        @Override
        public void run() {
            // Pause runs before stop because dispatchStopIfNeeded acts only once isPaused is true.
            dispatchPauseIfNeeded();
            dispatchStopIfNeeded();
        }
    };

    private Handler handler;

    void activityStarted() {
        startedCounter++;
        // isStopped stays false while a delayed stop is still pending, so a restart within the
        // delay sends no second ON_START.
        if (startedCounter == 1 && isStopped) {  //首次启动 onStart
            registry.handleLifecycleEvent(Lifecycle.Event.ON_START);
            isStopped = false;  //已启动
        }
    }

    void activityResumed() {
        resumedCounter++;
        if (resumedCounter == 1) {
            if (isPaused) {
                registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
                isPaused = false;
            } else {
                // Reaching 1 with isPaused false means the delayed pause is still queued. For
                // example, A pauses (count 1 to 0, runnable posted), then B resumes within 700 ms
                // (0 to 1); the post is cancelled and observers see no event.
                handler.removeCallbacks(delayedPauseRunnable);
            }
        }
    }

    void activityPaused() {
        resumedCounter--;
        if (resumedCounter == 0) {
            handler.postDelayed(delayedPauseRunnable, 700);
        }
    }

    void activityStopped() {
        startedCounter--;
        // If the delayed pause has not run yet, isPaused is still false, so the stop is left to
        // the delayed runnable.
        dispatchStopIfNeeded();
    }

    private void dispatchPauseIfNeeded() {
        if (resumedCounter == 0) {
            isPaused = true;
            registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        }
    }

    private void dispatchStopIfNeeded() {
        if (startedCounter == 0 && isPaused) {
            registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
            isStopped = true;
        }
    }

    @Override
    public Lifecycle getLifecycle() {
        return registry;
    }

    void attach(Context context) {
        handler = new Handler();
        registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        Application app = (Application) context.getApplicationContext();
        app.registerActivityLifecycleCallbacks(new EmptyActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // The fragment is injected when the activity is created, so its start and resume
                // callbacks reach activityStarted and activityResumed.
                ReportFragment.injectIfNeededIn(activity);
                ReportFragment.get(activity).setProcessListener(fragmentCallback);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                activityPaused();
            }

            @Override
            public void onActivityStopped(Activity activity) {
                activityStopped();
            }
        });
    }

    private ReportFragment.ActivityInitializationListener fragmentCallback =
            new ReportFragment.ActivityInitializationListener() {
                @Override
                public void onCreate() {
                }

                @Override
                public void onStart() {
                    activityStarted();
                }

                @Override
                public void onResume() {
                    activityResumed();
                }
            };
}
