/*
 * Stack of weak references to activities, removed by comparing the activities themselves; clear
 * finishes each activity still reachable, top first. An activity that has been garbage-collected
 * leaves a reference whose get returns null.
 */
package com.calravo.core.activity;

import android.app.Activity;

import com.calravo.core.utils.log.LogUtils;

import java.lang.ref.WeakReference;
import java.util.Stack;

/**
 * @Description activity容器，为防止出现内存泄漏，使用WeakReference进行弱引用
 */
public class ActivityStack extends Stack<WeakReference<Activity>> {

    public void addActivity(Activity act) {
        push(new WeakReference<>(act));
    }

    public void removeActivity(Activity act) {
        WeakReference<Activity> actTemp = new WeakReference<>(act);
        if (!isEmpty()) {
            for (int i = 0; i < size(); i++) {
                Activity activity = get(i).get();
                if (isSameActivity(act, activity)) {
                    remove(i);
                }
            }
        }
    }

    /**
     * 说明：这里换成需要注意一点：不要比较同一个activity的弱引用，因为他们永远都不会想等
     *
     * @return true if the activity equals each other
     */
    private boolean isSameActivity(Activity activity1, Activity activity2) {
        // Compares the activities, not their WeakReference wrappers, since two references to the
        // same activity are distinct objects and would never match.
        return activity1.equals(activity2);
    }

    @Override
    public void clear() {
        LogUtils.warn("jdoe[ActivityStack]", "clearActivityStack, -->" + size());

        // Pops from the top, so the most recently added activity is finished first; entries whose
        // activity is gone or already finishing are dropped without a finish call.
        while (!isEmpty()) {
            WeakReference<Activity> activity = pop();
            finishActivity(activity);
        }
    }

    private void finishActivity(WeakReference<Activity> activity) {
        if (activity != null && activity.get() != null && !activity.get().isFinishing()) {
            activity.get().finish();
            LogUtils.warn("jdoe[ActivityStack]", "finish Activity:" + activity.get());
        }
    }
}
