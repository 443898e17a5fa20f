/*
 * Wraps either an Activity or a View and sends findViewById to whichever was given, casting the
 * result to the caller's expected type. find and findView are aliases.
 */
package com.calravo.core.utils.display;

import android.app.Activity;
import android.view.View;

/**
 * 在Activity或View中按id查找控件, 结果按接收类型转换
 */
public class ViewFinder {

    private final Activity activity;

    private final View view;

    public ViewFinder(Activity activity) {
        this.activity = activity;
        this.view = null;
    }

    public ViewFinder(View view) {
        this.activity = null;
        this.view = view;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V findViewById(int id) {
        // The cast is unchecked. A wrong target type throws ClassCastException at the caller's
        // assignment, not here, and an id that is not found gives null.
        return (V) (activity != null ? activity.findViewById(id) : view.findViewById(id));
    }

    public <V extends View> V findView(int id) {
        return findViewById(id);
    }

    public <V extends View> V find(int id) {
        return findViewById(id);
    }
}
