package com.priletor.microshop;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calravo.stubserver.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.concurrent.Callable;

/**
 * Test support for the shop jobs: the stand-in server on loopback with the app routed to it, a
 * signed-in user, routes opened through ARouter and waiting for the app's background requests.
 */
final class ShopRun {

    private ShopRun() {
    }

    static StubServer start(String uid) throws Exception {
        StubServer server = StubServer.start(0, new File("stubs/data"));
        System.setProperty("app.route.hosts", server.origin());
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("token", "tk" + uid).putString("uid", uid).commit();
        return server;
    }

    /** Opens the route and starts the activity it asks for. */
    static <T extends Activity> T open(String path, Bundle extras, Class<T> type) {
        ARouter.getInstance().build(path).with(extras).navigation(RuntimeEnvironment.getApplication());
        return startNext(type);
    }

    /** Starts the next activity the app asked for, which must be of the given type. */
    static <T extends Activity> T startNext(final Class<T> type) {
        final Application app = RuntimeEnvironment.getApplication();
        Intent intent = await(new Callable<Intent>() {
            @Override
            public Intent call() {
                return shadowOf(app).getNextStartedActivity();
            }
        });
        if (!type.getName().equals(intent.getComponent().getClassName())) {
            fail("started " + intent.getComponent().getClassName());
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The intent of the next activity started from anywhere in the app. */
    static Intent nextStarted() {
        final Application app = RuntimeEnvironment.getApplication();
        return await(new Callable<Intent>() {
            @Override
            public Intent call() {
                return shadowOf(app).getNextStartedActivity();
            }
        });
    }

    /** Runs the main looper until the value is there (not null, not false), for up to 10 s. */
    static <V> V await(Callable<V> value) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                V v = value.call();
                if (v != null && !Boolean.FALSE.equals(v)) {
                    return v;
                }
                if (System.currentTimeMillis() > end) {
                    fail("timed out");
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        assertNotNull(type.getSimpleName(), null);
        return null;
    }
}
