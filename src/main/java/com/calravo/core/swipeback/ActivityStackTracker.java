/*
 * Keeps every Activity that has been created and not yet destroyed, in creation order, once the
 * single shared instance is registered as the application's lifecycle callbacks. The entry second
 * from the top counts as the previous activity. The static helpers shift that activity's decor
 * view sideways to follow a swipe, and swallow any failure.
 */
package com.calravo.core.swipeback;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.view.View;

import java.util.Stack;

/**
 * 跟踪当前栈中的Activity
 * 
 */
public class ActivityStackTracker implements Application.ActivityLifecycleCallbacks {

    private static final ActivityStackTracker sInstance = new ActivityStackTracker();

    private Stack<Activity> mActivityStack = new Stack<>();

    public static ActivityStackTracker getInstance() {
        return sInstance;
    }

    private ActivityStackTracker() {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        mActivityStack.add(activity);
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

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Removes the first matching entry; an activity that is not in the stack leaves it
        // unchanged.
        mActivityStack.remove(activity);
    }

    @Nullable
    public Activity getPreviousActivity() {
        Activity activity;
        try {
            // With [A, B, C] in the stack this returns B; with one entry or none it returns null.
            activity = mActivityStack.size() > 1 ? mActivityStack.get(mActivityStack.size() - 2) : null;
        } catch (Exception e) {
            activity = null;
        }
        return activity;
    }

    public static void translatePrevious(float slideOffset) {
        try {
            Activity activity = ActivityStackTracker.getInstance().getPreviousActivity();
            if (activity != null) {
                View view = activity.getWindow().getDecorView();
                // At offset 0 the view sits a third of its width to the left, and at offset 1 it
                // is back at 0. Width 900 and offset 0.4 give -180.
                ViewCompat.setTranslationX(view, -(view.getMeasuredWidth() / 3.0f) * (1 - slideOffset));
            }
        } catch (Exception e) {

        }
    }

    public static void resetPrevious() {
        try {
            Activity activity = ActivityStackTracker.getInstance().getPreviousActivity();
            if (activity != null) {
                View view = activity.getWindow().getDecorView();
                ViewCompat.setTranslationX(view, 0f);
            }
        } catch (Exception e) {

        }
    }
}
