/*
 * Helpers shared by the web view tests. start brings up StubServer on a free port, routes the app
 * to it, stores a signed-in token and uid in the default preferences, and then calls freshProcess.
 * freshProcess uses reflection to clear or re-point singletons that still hold the previous test's
 * application. Navigation goes through open, startNext and nextStarted, all built on await, which
 * idles the main looper and polls until a value appears. install and installWeChat register
 * packages with the shadow package manager, so the app sees other apps on the device.
 */
package com.calravo.chuchutui.webview;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calravo.chuchutui.HttpManager;
import com.priletor.basebusiness.api.ApiSigner;
import com.calravo.stubserver.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

/**
 * Test support for the web view, sharing, pay, push and message-centre jobs: the stand-in servers on
 * loopback with the app routed to them, a signed-in user, routes opened through ARouter, other apps
 * (WeChat, QQ) present on the device, and waiting for the app's background work.
 */
public final class WebRun {

    private WebRun() {
    }

    public static StubServer start(String uid) throws Exception {
        StubServer server = StubServer.start(0, new File("stubs/data"));
        System.setProperty("app.route.hosts", server.origin());
        // commit() writes synchronously, so the token ("tk1001" for uid "1001") and the uid are
        // stored before freshProcess and the first screen read them.
        PreferenceManager.getDefaultSharedPreferences(app()).edit()
                .putString("token", "tk" + uid).putString("uid", uid).commit();
        // Runs last, so the interceptors it re-initialises see this test's application with the
        // user already signed in.
        freshProcess();
        return server;
    }

    /**
     * Each test is a fresh app process: ApiSigner, ARouter (its context and route interceptors, such
     * as the log-in check), HttpManager and AppServices drop what they took from the first application
     * they saw.
     */
    public static void freshProcess() throws Exception {
        set(ApiSigner.class, null, "preferences", null);
        set(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), null, "mContext", app());
        // These fields are cleared on the instance getInstance returns, not on a new object.
        for (String field : new String[]{"cacheHelper", "requestService", "thirdPartyService"}) {
            set(HttpManager.class, HttpManager.getInstance(), field, null);
        }
        set(com.calravo.chuchutui.AppServices.class, com.calravo.chuchutui.AppServices.getInstance(), "networkService", null);
        Class<?> warehouse = Class.forName("com.alibaba.android.arouter.core.Warehouse");
        Field interceptors = warehouse.getDeclaredField("interceptors");
        Field index = warehouse.getDeclaredField("interceptorsIndex");
        interceptors.setAccessible(true);
        index.setAccessible(true);
        // The live static list, not a copy; the wait below reads its size while another thread may
        // still be adding to it.
        java.util.List<?> loaded = (java.util.List<?>) interceptors.get(null);
        // a fresh ARouter.init loads its interceptors on its own thread: let it add them all first
        long until = System.currentTimeMillis() + 10000;
        // Stops once the list holds as many interceptors as interceptorsIndex names, or after 10
        // s; for example, an index of 3 with 2 loaded keeps polling every 10 ms.
        while (loaded.size() < ((java.util.Map<?, ?>) index.get(null)).size() && System.currentTimeMillis() < until) {
            Thread.sleep(10);
        }
        // Iterates a copy so that a late add from the loading thread cannot break the loop;
        // init(app()) ties each interceptor to this test's application.
        for (Object interceptor : new java.util.ArrayList<>(loaded)) {
            ((com.alibaba.android.arouter.facade.template.IProvider) interceptor).init(app());
        }
    }

    /**
     * For static fields the target is null; the field is made accessible first, so private fields
     * can be set too.
     */
    private static void set(Class<?> type, Object target, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    /** A tap on a view; ButterKnife's one-tap-per-frame guard is reset first, as a new frame would. */
    public static void click(View view) {
        // Sets the static enabled flag to true, so back-to-back clicks within one test are not
        // swallowed.
        try {
            set(Class.forName("butterknife.internal.DebouncingOnClickListener"), null, "enabled", true);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        view.performClick();
        // Idles so that work posted by the click has already run when click returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Opens the route and starts the activity it asks for. */
    public static <T extends Activity> T open(String path, Bundle extras, Class<T> type) {
        // Navigating from the application context only records the started intent in Robolectric;
        // startNext then builds the activity from it.
        ARouter.getInstance().build(path).with(extras).navigation(app());
        return startNext(type);
    }

    /** Starts the next activity the app asked for, which must be of the given type. */
    public static <T extends Activity> T startNext(Class<T> type) {
        Intent intent = nextStarted();
        // Fails with the class that was actually started when it differs; an intent without a
        // component would throw NullPointerException here.
        if (!type.getName().equals(intent.getComponent().getClassName())) {
            fail("started " + intent.getComponent().getClassName());
        }
        // setup() drives the activity through create, start, postCreate, resume and visible.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The intent of the next activity started from anywhere in the app. */
    public static Intent nextStarted() {
        return await(new Callable<Intent>() {
            @Override
            public Intent call() {
                // getNextStartedActivity removes the intent it returns, so each call gives the
                // next queued intent, or null when the queue is empty.
                return shadowOf(app()).getNextStartedActivity();
            }
        });
    }

    /** Runs the main looper until the value is there (not null, not false), for up to 10 s. */
    public static <V> V await(Callable<V> value) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                V v = value.call();
                // A Boolean true counts as a value; a Boolean false counts as not yet, like null.
                if (v != null && !Boolean.FALSE.equals(v)) {
                    return v;
                }
                if (System.currentTimeMillis() > end) {
                    // fail throws AssertionError, which is an Error, so the catch below, which
                    // only takes Exception, lets the timeout through unchanged.
                    fail("timed out");
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            // Checked exceptions from the callable or from sleep become AssertionError, so callers
            // need not declare them.
            throw new AssertionError(e);
        }
    }

    public static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        // Returns the first attached fragment of the type; fail throws, so the trailing null is
        // never returned.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        fail("no " + type.getSimpleName());
        return null;
    }

    /** Another app on the device. */
    public static PackageInfo install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // An empty, non-null metaData Bundle, so code that reads the installed app's metadata
        // finds one.
        info.applicationInfo.metaData = new Bundle();
        shadowOf(app().getPackageManager()).installPackage(info);
        return info;
    }

    /**
     * WeChat on the device, as its SDK checks it: WeChat's signing certificate (the one the SDK
     * names), the open SDK level it supports and its pay entry.
     */
    public static void installWeChat() throws Exception {
        Class<?> comm = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm");
        // The certificate comes from the SDK's own WX_APP_SIGNATURE field, so the installed
        // signature matches exactly what the SDK compares it with.
        Field signature = comm.getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mm";
        info.signatures = new Signature[]{new Signature((String) signature.get(null))};
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = "com.tencent.mm";
        info.applicationInfo.metaData = new Bundle();
        // Metadata keys the SDK reads from the installed package for the supported open SDK level
        // and the pay entry class.
        info.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", 0x28000000);
        info.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME",
                "com.tencent.mm.plugin.base.stub.WXPayEntryActivity");
        shadowOf(app().getPackageManager()).installPackage(info);
    }
}
