/*
 * Registers an injector for a bare BaseActivity subclass and launches it with push extras, then
 * presses back. A page opened from a push must start a new activity carrying the back template and
 * query and finish itself. Without the push flag it only finishes.
 */
package com.priletor.basebusiness.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calravo.core.imageloader.ImageLoader;
import com.priletor.basebusiness.BizTestApp;
import com.priletor.basebusiness.R;
import com.priletor.core.prefs.PreferenceStore;
import com.priletor.core.prefs.SharedPreferencesStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import javax.inject.Provider;

import dagger.android.AndroidInjector;

/** Job 127: leaving a page opened from a push goes to the push's back target. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApp.class)
public class BaseActivityPushBackTest {

    /**
     * A minimal concrete subclass; error_view just gives the base class a layout to inflate.
     */
    public static class PushedActivity extends BaseActivity {
        @Override
        public int getLayoutId() {
            return R.layout.error_view;
        }
    }

    @Before
    public void setUp() {
        // The test app looks injectors up in this map, so PushedActivity must be registered before
        // launch or injection has no factory. This injector supplies only the data cache, built as
        // a SharedPreferencesStore on the activity itself.
        BizTestApp.ACTIVITY_INJECTORS.put(PushedActivity.class, new Provider<AndroidInjector.Factory<? extends Activity>>() {
            @Override
            public AndroidInjector.Factory<? extends Activity> get() {
                return new AndroidInjector.Factory<PushedActivity>() {
                    @Override
                    public AndroidInjector<PushedActivity> create(final PushedActivity activity) {
                        return new AndroidInjector<PushedActivity>() {
                            @Override
                            public void inject(PushedActivity instance) {
                                BaseActivityMembersInjector.injectDataCache(instance, new Provider<PreferenceStore>() {
                                    @Override
                                    public PreferenceStore get() {
                                        return new SharedPreferencesStore(instance);
                                    }
                                });
                            }
                        };
                    }
                };
            }
        });
        // Both singletons are initialised on the application before any activity starts, and
        // ARouter.init must precede any navigation made through ARouter.
        ImageLoader.getInstance().init(RuntimeEnvironment.getApplication());
        ARouter.init(RuntimeEnvironment.getApplication());
    }

    /**
     * Every launch uses the same back_query JSON, so the forwarded query can be compared verbatim;
     * setup() drives the activity through create, start and resume.
     */
    private PushedActivity launch(boolean fromPush, String backTemplate) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PushedActivity.class);
        intent.putExtra("is_from_push", fromPush);
        intent.putExtra("back_template", backTemplate);
        intent.putExtra("back_query", "{\"tab\":\"1\"}");
        return Robolectric.buildActivity(PushedActivity.class, intent).setup().get();
    }

    @Test
    public void backFromAPushOpensTheBackTemplatesPage() throws InterruptedException {
        PushedActivity activity = launch(true, "SHOPLOGIN");

        activity.onBackPressed();

        // Polls up to 100 rounds of about 50 ms each, idling the main looper and checking the
        // application's and the activity's started intents. This way a start that arrives late or
        // off the main thread is still seen.
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(activity).getNextStartedActivity();
            }
            if (next == null) {
                Thread.sleep(50);
            }
        }
        // The template SHOPLOGIN resolves to this login activity, and the extras are forwarded
        // unchanged under the new keys template and query.
        assertEquals("com.calravo.chuchutui.account.activity.LoginActivity", next.getComponent().getClassName());
        assertEquals("SHOPLOGIN", next.getStringExtra("template"));
        assertEquals("{\"tab\":\"1\"}", next.getStringExtra("query"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backWithoutAPushJustCloses() {
        PushedActivity activity = launch(false, "SHOPLOGIN");

        // Nothing is expected to be started, so one idle of the main looper is enough before
        // checking.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }
}
