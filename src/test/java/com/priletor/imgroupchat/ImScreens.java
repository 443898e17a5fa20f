package com.priletor.imgroupchat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calravo.core.imageloader.ImageLoader;
import com.calravo.core.utils.prefs.PreferenceUtils;
import com.calravo.stubserver.StubServer;
import com.priletor.basebusiness.BizTestApp;
import com.priletor.core.BaseApplication;
import com.priletor.core.network.client.ApiClient;
import com.priletor.core.prefs.PreferenceStore;
import com.priletor.core.prefs.SharedPreferencesStore;
import com.priletor.imgroupchat.event.MessageEventDispatcher;
import com.priletor.imgroupchat.login.IMSdkInitializer;
import com.tencent.imsdk.IMStandIn;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMUserConfig;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.Collections;
import java.util.concurrent.Callable;

import javax.inject.Provider;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The group chat screens' run for the tests: the IM stand-in with stubs/data/tim.json, the stand-in
 * server, an API client routed to it (the app's route setting), ARouter, and each screen's injection
 * as the app component does it (the injectors and factories in the tree).
 */
final class ImScreens {
    static StubServer server;
    static Context context;
    static ApiClient client;
    static PreferenceStore prefs;

    interface Injection<A> {
        void inject(A activity);
    }

    static void start() throws Exception {
        IMStandIn.reset();
        server = StubServer.start(0, new File("stubs/data"));
        System.setProperty("app.route.hosts", server.origin());
        context = BaseApplication.getAppContext();
        IMSdkInitializer.init2(context, 0);
        TIMManager.getInstance().setUserConfig(MessageEventDispatcher.getInstance().wrapUserConfig(new TIMUserConfig()));
        ImageLoader.getInstance().init(context);
        ARouter.init((android.app.Application) context);
        final String origin = server.origin();
        OkHttpClient routed = new OkHttpClient.Builder().addInterceptor(chain -> {
            Request r = chain.request();
            HttpUrl to = HttpUrl.parse(origin + r.url().encodedPath() + (r.url().encodedQuery() == null ? "" : "?" + r.url().encodedQuery()));
            return chain.proceed(r.newBuilder().url(to).header("X-Forwarded-Host", r.url().host()).build());
        }).build();
        client = new ApiClient.Builder().context(context).setCheckNetwork(false).setCacheEnabled(false).client(routed).build();
        prefs = new SharedPreferencesStore(context);
        // the app user is logged in (routes need its token); IM logs in as this user
        PreferenceUtils.putString(context, "token", "token-10001");
        PreferenceUtils.putString(context, "uid", "10001");
    }

    static void stop() {
        server.stop();
        System.clearProperty("app.route.hosts");
    }

    static <T> Provider<T> of(final T value) {
        return () -> value;
    }

    static <F> Provider<DispatchingAndroidInjector<F>> noFragments() {
        return () -> DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
                Collections.<Class<? extends F>, Provider<AndroidInjector.Factory<? extends F>>>emptyMap());
    }

    @SuppressWarnings("unchecked")
    static <A extends Activity> void register(Class<A> type, final Injection<A> injection) {
        BizTestApp.ACTIVITY_INJECTORS.put(type, () -> (AndroidInjector.Factory<A>) activity -> injection::inject);
    }

    /** The activity the last navigation started, created and resumed. */
    static <A extends Activity> A openStarted(Class<A> type) throws Exception {
        await(() -> shadowOf((android.app.Application) context).peekNextStartedActivity() != null);
        Intent intent = shadowOf((android.app.Application) context).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("not started: " + type.getSimpleName() + " but " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper();
    }

    /** The texts shown under a view, joined by "|". */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private ImScreens() {
    }
}
