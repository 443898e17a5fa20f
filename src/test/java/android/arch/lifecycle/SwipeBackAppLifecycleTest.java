/*
 * Runs two real activities under Robolectric, the top one with swipe back on. It checks that a
 * drag from the top activity's left edge finishes it and that the app-wide lifecycle follows the
 * activities. ImageLoader and AppLifecycleOwner are set up, and ActivityStackTracker is registered
 * for activity callbacks, before any activity is built, so every activity is seen from the start.
 * The test advances the main looper by hand and calls the swipe layout's computeScroll between
 * steps until the activity reports it is finishing.
 */
package android.arch.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.calravo.core.activity.BaseCoreFragmentActivity;
import com.calravo.core.imageloader.ImageLoader;
import com.calravo.core.swipeback.ActivityStackTracker;
import com.calravo.core.swipeback.BGASwipeBackLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * Job 132: swipe back on a base activity, the activity stack tracker and the app-wide lifecycle.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SwipeBackAppLifecycleTest {

    /**
     * A minimal activity with no layout resource, an empty FrameLayout as its content, and no
     * listeners.
     */
    public static class PlainActivity extends BaseCoreFragmentActivity {
        @Override
        public int getLayoutResId() {
            return 0;
        }

        @Override
        public void setupViews() {
            setContentView(new FrameLayout(this));
        }

        @Override
        public void setupListeners() {
        }
    }

    /**
     * Identical to PlainActivity except that it turns swipe back on.
     */
    public static class SwipeActivity extends PlainActivity {
        @Override
        public boolean isSupportSwipeBack() {
            return true;
        }
    }

    @Test
    public void swipeClosesTheTopActivityAndAppLifecycleFollows() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ImageLoader.getInstance().init(app);
        AppLifecycleOwner.init(app);
        app.registerActivityLifecycleCallbacks(ActivityStackTracker.getInstance());
        Lifecycle appLifecycle = appOwner().getLifecycle();

        ActivityController<PlainActivity> first = Robolectric.buildActivity(PlainActivity.class).setup();
        ActivityController<SwipeActivity> second = Robolectric.buildActivity(SwipeActivity.class).setup();
        // Runs the posted work so that the app lifecycle reaches RESUMED.
        idle(Duration.ZERO);
        assertEquals(Lifecycle.State.RESUMED, appLifecycle.getCurrentState());
        // The tracker records the activity under the top one, here the first activity.
        assertSame(first.get(), ActivityStackTracker.getInstance().getPreviousActivity());

        ViewGroup decor = (ViewGroup) second.get().getWindow().getDecorView();
        // With swipe back on, the first child of the decor view is expected to be the
        // BGASwipeBackLayout that wraps the content.
        BGASwipeBackLayout layout = (BGASwipeBackLayout) decor.getChildAt(0);
        // The layout must be measured, or the drag distances below have nothing to be measured
        // against.
        assertTrue(layout.getWidth() > 0);
        // a fast drag from the left edge, released to the right
        long down = SystemClock.uptimeMillis();
        // Down at x 5, close to the left edge. Five moves follow 10 ms apart, 40 px each, reaching
        // x 205, and the up comes at x 205 at 60 ms.
        layout.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 100, 0));
        for (int i = 1; i <= 5; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, 5 + i * 40, 100, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(down, down + 60, MotionEvent.ACTION_UP, 205, 100, 0));
        // Releasing alone does not finish the activity; the layout still has to scroll the rest of
        // the way.
        assertFalse(second.get().isFinishing());
        // Up to 100 rounds of 20 ms looper time, each followed by computeScroll, which is at most
        // 2 s. The loop stops as soon as the activity is finishing.
        for (int i = 0; i < 100 && !second.get().isFinishing(); i++) {
            idle(Duration.ofMillis(20));
            layout.computeScroll();
        }
        assertTrue(second.get().isFinishing());

        // The test carries out the destroy itself, then also stops the first activity, so no
        // activity is left started.
        second.pause().stop().destroy();
        first.pause().stop();
        // After 700 ms of looper time with no activity started, the app-wide lifecycle is expected
        // to be at CREATED.
        idle(Duration.ofMillis(700));
        assertEquals(Lifecycle.State.CREATED, appLifecycle.getCurrentState());
    }

    private static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /**
     * Reads the private static INSTANCE that AppLifecycleOwner.init filled in, to reach the
     * owner's lifecycle.
     */
    private static AppLifecycleOwner appOwner() throws ReflectiveOperationException {
        java.lang.reflect.Field field = AppLifecycleOwner.class.getDeclaredField("INSTANCE");
        field.setAccessible(true);
        return (AppLifecycleOwner) field.get(null);
    }
}
