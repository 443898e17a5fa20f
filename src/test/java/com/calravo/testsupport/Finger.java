/*
 * Simulates finger touches in Robolectric through the root view's touch dispatch, so the window's
 * own hit-testing decides which view receives them. Every tap or press first settles the window's
 * layout and asserts that the view is shown, large enough and wholly inside the window. touch then
 * sends one MotionEvent and runs the main looper, so work the touch posted happens before the
 * caller checks anything.
 */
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
        // Layout is settled first so positions and sizes are final before they are checked.
        View root = settle(view);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Converted to pixels: at density 2.0 the minimum is 32 px each way.
        float smallest = SMALLEST_DP * view.getResources().getDisplayMetrics().density;
        // The failure message names the view by its resource entry name, or by its class when it
        // has no id, and adds its size, position and the window size.
        String where = (view.getId() == View.NO_ID ? view.getClass().getSimpleName()
                : view.getResources().getResourceEntryName(view.getId())) + " " + view.getWidth() + "x"
                + view.getHeight() + " px at " + at[0] + "," + at[1] + " in a window of " + root.getWidth() + "x"
                + root.getHeight();
        assertTrue(where + " is not shown", view.isShown());
        assertTrue(where + " is too small for a finger", view.getWidth() >= smallest && view.getHeight() >= smallest);
        // The view's rectangle must lie wholly inside the root's, in window coordinates.
        assertTrue(where + " is off the window", at[0] >= 0 && at[1] >= 0
                && at[0] + view.getWidth() <= root.getWidth() && at[1] + view.getHeight() <= root.getHeight());
    }

    /** Lets the main looper run until the view's window is laid out (for up to a second); returns the window's root. */
    static View settle(View view) {
        View root = view.getRootView();
        // Runs at most 50 rounds of 20 ms of looper time, one simulated second, and stops once the
        // root has a width and no layout pending. It returns after the limit even if layout never
        // finished, and the caller's checks then fail.
        for (int i = 0; i < 50 && (root.isLayoutRequested() || root.getWidth() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        return root;
    }

    /** Taps the view at its centre through its window, once it is reachable. */
    public static void tap(View view) {
        // Uses float halves, so a view 33 px wide is tapped at 16.5.
        tapAt(view, view.getWidth() / 2f, view.getHeight() / 2f);
    }

    /** Taps the view through its window at (x, y) in the view's own pixels, once it is reachable. */
    public static void tapAt(View view, float x, float y) {
        assertReachable(view);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The view's window location plus the view-relative point gives the window coordinates
        // that the root dispatch expects.
        touch(view, MotionEvent.ACTION_DOWN, at[0] + x, at[1] + y);
        touch(view, MotionEvent.ACTION_UP, at[0] + x, at[1] + y);
    }

    /** Puts a finger down on the view's centre, once it is reachable; returns that spot in the window. */
    public static float[] press(View view) {
        assertReachable(view);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The spot is returned so the caller can send moves and the final up through touch at the
        // same window coordinates.
        float[] spot = {at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f};
        touch(view, MotionEvent.ACTION_DOWN, spot[0], spot[1]);
        return spot;
    }

    /** Sends one touch of the finger (down, move or up) at (x, y) in the window of the view. */
    public static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, with no meta state. Sending the event to the root
        // lets parent views intercept it as on a device.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        // Runs what the touch posted to the main looper, such as the view's click.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
