package com.calravo.testsupport;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

/**
 * A finger on the screen: it taps a view at its centre through the view's window, after checking
 * that the view is laid out inside the window at a size a finger can reach.
 */
public final class Finger {

    /** The smallest width and height, in dp, that a finger is taken to hit. */
    public static final int SMALLEST_DP = 16;

    private Finger() {
    }

    /** Asserts that the view is shown, laid out inside its window and at least SMALLEST_DP each way. */
    public static void assertReachable(View view) {
        View root = view.getRootView();
        for (int i = 0; i < 50 && root.isLayoutRequested(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float smallest = SMALLEST_DP * view.getResources().getDisplayMetrics().density;
        String where = (view.getId() == View.NO_ID ? view.getClass().getSimpleName()
                : view.getResources().getResourceEntryName(view.getId())) + " " + view.getWidth() + "x"
                + view.getHeight() + " px at " + at[0] + "," + at[1] + " in a window of " + root.getWidth() + "x"
                + root.getHeight();
        assertTrue(where + " is not shown", view.isShown());
        assertTrue(where + " is too small for a finger", view.getWidth() >= smallest && view.getHeight() >= smallest);
        assertTrue(where + " is off the window", at[0] >= 0 && at[1] >= 0
                && at[0] + view.getWidth() <= root.getWidth() && at[1] + view.getHeight() <= root.getHeight());
    }

    /** Taps the view at its centre through its window, once it is reachable. */
    public static void tap(View view) {
        assertReachable(view);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View root = view.getRootView();
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
