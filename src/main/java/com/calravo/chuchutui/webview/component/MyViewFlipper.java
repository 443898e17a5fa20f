/*
 * Hosts one screen's pages as children of a ViewFlipper, showing only the current one. It changes
 * a single behaviour, detaching from the window, so that a failure there stops flipping instead of
 * crashing the activity.
 */
package com.calravo.chuchutui.webview.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

/**
 * Holds the web pages of one screen, one child per page; only the displayed child is visible.
 * Some systems throw "Receiver not registered" when a ViewFlipper is detached, so detaching stops
 * flipping instead of crashing.
 */
public class MyViewFlipper extends ViewFlipper {

    public MyViewFlipper(Context context) {
        super(context);
    }

    public MyViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDetachedFromWindow() {
        try {
            // IllegalArgumentException is the type thrown when unregistering a receiver that is
            // not registered; other exceptions still propagate.
            super.onDetachedFromWindow();
        } catch (IllegalArgumentException e) {
            // Stopping the flip keeps the flipper from trying to advance after it has left the
            // window.
            stopFlipping();
        }
    }
}
