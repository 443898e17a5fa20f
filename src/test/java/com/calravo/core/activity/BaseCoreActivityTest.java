/*
 * Checks, under Robolectric, that an activity built on BaseCoreFragmentActivity runs its setup
 * hooks in a fixed order and reports its lifecycle to the application acting as host. HostApp
 * records the listener callbacks it cares about as strings in events, and keeps the stack and the
 * current activity it is handed. ScreenActivity records its own setup hooks in steps. The single
 * test drives one activity through setup, pause, back press, stop and destroy, then compares both
 * recorded lists and the stack with the expected sequence.
 */
package com.calravo.core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.FrameLayout;

import com.calravo.core.imageloader.ImageLoader;
import com.calravo.core.page.Page;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The setup order and host reporting that every screen built on BaseCoreActivity shares.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseCoreActivityTest.HostApp.class)
public class BaseCoreActivityTest {

    public static class HostApp extends Application implements ActivityHost, ActivityListener {
        final ActivityStack stack = new ActivityStack();
        /**
         * Callback names in arrival order. Only intent, resumed, paused and exit are recorded, so
         * restart and new-intent callbacks never appear in the asserted list.
         */
        final List<String> events = new ArrayList<>();
        /**
         * The last value passed to setCurrentActivity. The test expects the activity after setup
         * and null after pause.
         */
        Activity current;

        @Override
        public ActivityListener getActivityListener() {
            return this;
        }

        @Override
        public void setCurrentActivity(Activity activity) {
            current = activity;
        }

        @Override
        public ActivityStack getActivityStack() {
            return stack;
        }

        @Override
        public boolean isStackInUse() {
            // Always true, so every activity here runs with the stack in use; the test checks this
            // through peek() and size().
            return true;
        }

        @Override
        public void onIntentCreated(Intent intent) {
            events.add("intent");
        }

        @Override
        public void onActivityRestarted(Page page, Fragment fragment) {
        }

        @Override
        public void onActivityResumed(Activity activity, Fragment fragment) {
            events.add("resumed");
        }

        @Override
        public void onActivityPaused(Activity page, Fragment fragment) {
            events.add("paused");
        }

        @Override
        public void onExit(Object... msg) {
            events.add("exit");
        }

        @Override
        public void onNewIntent(Intent intent) {
        }
    }

    /**
     * Records each setup hook as it runs, so the call order can be compared as a single string.
     */
    public static class ScreenActivity extends BaseCoreFragmentActivity {
        final List<String> steps = new ArrayList<>();

        @Override
        public int getLayoutResId() {
            // No layout resource is given; setupViews sets a bare FrameLayout as the content view
            // itself.
            return 0;
        }

        @Override
        public void setupViews() {
            setContentView(new FrameLayout(this));
            steps.add("views");
        }

        @Override
        public void setupListeners() {
            steps.add("listeners");
        }

        @Override
        public void initData(Bundle bundle) {
            // Reads the image_url extra from the bundle it is handed. The test expects that bundle
            // to carry the launching intent's extras, which gives data: followed by the URL.
            steps.add("data:" + bundle.getString("image_url"));
        }
    }

    @Test
    public void screenIsSetUpInOrderAndReportedToTheHost() {
        HostApp app = (HostApp) RuntimeEnvironment.getApplication();
        ImageLoader.getInstance().init(app);
        Intent intent = new Intent(app, ScreenActivity.class).putExtra("image_url", "http://img.example/a.png");
        // setup() runs create, start and resume in one call, so all three setup hooks and the
        // resumed callback have already run by the next line.
        ActivityController<ScreenActivity> controller = Robolectric.buildActivity(ScreenActivity.class, intent).setup();
        ScreenActivity activity = controller.get();

        // data is read once the views it fills exist
        assertEquals("[views, listeners, data:http://img.example/a.png]", activity.steps.toString());
        // The stack's top entry is expected to wrap the very screen that was just set up.
        assertSame(activity, app.stack.peek().get());
        assertSame(activity, app.current);

        // Pausing must clear the host's current activity back to null and add paused to the
        // events.
        controller.pause();
        assertNull(app.current);
        // The back press comes before stop and destroy. The test expects exit to be recorded after
        // paused, and the stack to be empty once destroy has run.
        activity.onBackPressed();
        controller.stop().destroy();
        // intent comes before resumed, so the intent callback must be reported while the activity
        // is being created.
        assertEquals("[intent, resumed, paused, exit]", app.events.toString());
        assertEquals(0, app.stack.size());
    }
}
