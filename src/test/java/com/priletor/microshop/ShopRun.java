/*
 * Builds and tears down the shared environment for the shop tests. start launches a StubServer,
 * sets the app.route.hosts property to its origin, stores a signed-in token and uid, resets static
 * state that ApiSigner and ARouter keep between tests, and builds an OkHttpClient that rewrites
 * every request to that origin. It then wires hand-built injectors for each shop activity and
 * fragment into BizTestApp. Tests open screens with open or startNext, wait with await or
 * nextStarted, and must call finish in @After, which depends on the static STARTED list and client
 * field filled during the test. All of this is static and shared, so it serves one test at a time.
 */
package com.priletor.microshop;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calravo.core.imageloader.ImageLoader;
import com.calravo.stubserver.StubServer;
import com.priletor.basebusiness.BizTestApp;
import com.priletor.basebusiness.api.ApiSigner;
import com.priletor.core.network.client.ApiClient;
import com.priletor.core.prefs.PreferenceStore;
import com.priletor.core.prefs.SharedPreferencesStore;
import com.priletor.microshop.productdetail.activity.di.module.ProductDetailModule;
import com.priletor.microshop.productdetail.activity.di.module.ProductDetailModuleProvideViewFactory;
import com.priletor.microshop.productdetail.activity.di.module.QrPromoteModule;
import com.priletor.microshop.productdetail.activity.di.module.QrPromoteModuleProvideViewFactory;
import com.priletor.microshop.productdetail.activity.inject.ProductDetailPresenterFactory;
import com.priletor.microshop.productdetail.activity.inject.ProductDetailPresenter_MembersInjector;
import com.priletor.microshop.productdetail.activity.inject.QrSharePresenterFactory;
import com.priletor.microshop.productdetail.activity.inject.QrSharePresenter_MembersInjector;
import com.priletor.microshop.productdetail.activity.model.ProductDetailPresenterImp;
import com.priletor.microshop.productdetail.activity.presenter.ProductDetailPresenterMembersInjector;
import com.priletor.microshop.productdetail.activity.presenter.QrPromotePresenter;
import com.priletor.microshop.productdetail.activity.presenter.QrPromotePresenterFactory;
import com.priletor.microshop.productdetail.activity.presenter.QrPromotePresenterMembersInjector;
import com.priletor.microshop.productdetail.activity.view.ProductDetailActivity;
import com.priletor.microshop.productdetail.activity.view.ProductDetailActivityMembersInjector;
import com.priletor.microshop.productdetail.activity.view.QrPromoteActivity;
import com.priletor.microshop.productdetail.activity.view.QrPromoteActivityMembersInjector;
import com.priletor.microshop.productdetail.fragment.di.module.CommentModule;
import com.priletor.microshop.productdetail.fragment.di.module.CommentProvideFactory;
import com.priletor.microshop.productdetail.fragment.di.module.GoodsDetailModule;
import com.priletor.microshop.productdetail.fragment.di.module.GoodsDetailProvideFactory;
import com.priletor.microshop.productdetail.fragment.di.module.MaterialModule;
import com.priletor.microshop.productdetail.fragment.di.module.MaterialProvideFactory;
import com.priletor.microshop.productdetail.fragment.model.CouponModelFactory;
import com.priletor.microshop.productdetail.fragment.model.CouponModelMembersInjector;
import com.priletor.microshop.productdetail.fragment.model.comment.ProductCommentModelFactory;
import com.priletor.microshop.productdetail.fragment.model.comment.ProductCommentModelMembersInjector;
import com.priletor.microshop.productdetail.fragment.model.material.MaterialModelFactory;
import com.priletor.microshop.productdetail.fragment.model.material.MaterialModelMembersInjector;
import com.priletor.microshop.productdetail.fragment.presenter.comment.CommentListPresenterFactory;
import com.priletor.microshop.productdetail.fragment.presenter.comment.CommentListPresenterMembersInjector;
import com.priletor.microshop.productdetail.fragment.presenter.material.MaterialPresenterFactory;
import com.priletor.microshop.productdetail.fragment.presenter.material.MaterialPresenterMembersInjector;
import com.priletor.microshop.productdetail.fragment.view.GoodsDetailFragment;
import com.priletor.microshop.productdetail.fragment.view.GoodsDetailFragment_MembersInjector;
import com.priletor.microshop.productdetail.fragment.view.MaterialFragmentNew;
import com.priletor.microshop.productdetail.fragment.view.MaterialFragmentNew_MembersInjector;
import com.priletor.microshop.productdetail.fragment.view.ProductCommentFragment;
import com.priletor.microshop.productdetail.fragment.view.ProductCommentFragment_MembersInjector;
import com.priletor.microshop.sku.inject.CartPresenterFactory;
import com.priletor.microshop.sku.inject.CartPresenterMembersInjector;
import com.priletor.microshop.sku.inject.SkuPresenterFactory;
import com.priletor.microshop.sku.inject.SkuPresenterMembersInjector;
import com.priletor.microshop.sku.module.SkuContainerActivityModule;
import com.priletor.microshop.sku.module.SkuContainerActivityModuleProvideFactory;
import com.priletor.microshop.sku.module.SkuFragmentModule;
import com.priletor.microshop.sku.module.SkuFragmentModuleProvideFactory;
import com.priletor.microshop.sku.presenter.SkuCartPresenterFactory;
import com.priletor.microshop.sku.presenter.SkuCartPresenterMembersInjector;
import com.priletor.microshop.sku.presenter.SkuModelFactory;
import com.priletor.microshop.sku.presenter.SkuModelMembersInjector;
import com.priletor.microshop.sku.view.SkuContainerActivity;
import com.priletor.microshop.sku.view.SkuContainerActivityMembersInjector;
import com.priletor.microshop.sku.view.SkuFragment;
import com.priletor.microshop.sku.view.SkuFragmentMembersInjector;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.inject.Provider;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Test support for the shop jobs: the stand-in server on loopback with an API client routed to it
 * (the app's route setting), a signed-in user, ARouter, each shop screen's injection as the app
 * component does it (the injectors and factories in the tree), routes opened through ARouter and
 * waiting for the app's background requests, and {@link #finish} ending a test's work. Tests run with
 * {@link BizTestApp}.
 */
final class ShopRun {

    private ShopRun() {
    }

    /**
     * Applied to the activity or fragment being injected; each implementation builds that screen's
     * chain of members injectors and fills the instance.
     */
    interface Injection<T> {
        void inject(T target);
    }

    /**
     * Fragment class to injector-factory map filled by onFragment during wire; every fragments
     * provider builds its dispatcher from this map. Because it is static, entries stay across
     * tests and are replaced by the next wire under the same keys.
     */
    private static final Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> FRAGMENTS =
            new HashMap<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>();

    /** The activities the running test started, and the HTTP client its requests go through. */
    private static final List<ActivityController<?>> STARTED = new ArrayList<ActivityController<?>>();
    /**
     * Set by start and cleared by finish; finish waits on this client's dispatcher so that no
     * request from one test completes during the next.
     */
    private static OkHttpClient client;

    /**
     * Must run before any screen is opened, because the routing, the preferences and the injectors
     * all come from here; the returned server must later be passed to finish.
     */
    static StubServer start(String uid) throws Exception {
        StubServer server = StubServer.start(0, new File("stubs/data"));
        final String origin = server.origin();
        // A JVM-wide system property, so each start overwrites the origin left by the previous
        // test.
        System.setProperty("app.route.hosts", origin);
        Application app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the token (tk plus the uid, for example tk1001) and the
        // uid are stored before any screen reads them.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("token", "tk" + uid).putString("uid", uid).commit();
        // ApiSigner and ARouter keep the first application they saw; each test has a new one.
        reset(ApiSigner.class, "preferences", null);
        ImageLoader.getInstance().init(app);
        ARouter.init(app);
        // _ARouter is looked up by name because it is not imported; if the class or the mContext
        // field is missing, start throws and the test fails at once.
        reset(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext", app);
        // Every request, whatever host the app built, is sent to the server origin with the same
        // encoded path and query, and the original host goes in the X-Forwarded-Host header. For
        // example, path /a/b with query x=1 becomes origin + /a/b?x=1.
        OkHttpClient routed = new OkHttpClient.Builder().addInterceptor(chain -> {
            Request r = chain.request();
            // encodedQuery is null when there is no query, so no bare ? is appended; HttpUrl.parse
            // returns null for a malformed result, which would make url(...) throw.
            HttpUrl to = HttpUrl.parse(origin + r.url().encodedPath() + (r.url().encodedQuery() == null ? "" : "?" + r.url().encodedQuery()));
            return chain.proceed(r.newBuilder().url(to).header("X-Forwarded-Host", r.url().host()).build());
        }).build();
        client = routed;
        // The network check and caching are turned off and the routed client is used; this one
        // ApiClient backs every presenter and model that wire injects.
        wire(app, new ApiClient.Builder().context(app).setCheckNetwork(false).setCacheEnabled(false).client(routed).build(),
                new SharedPreferencesStore(app));
        return server;
    }

    /**
     * Writes a static field by reflection, even a private one, with a null receiver; start uses it
     * to clear or replace library state left over from an earlier test.
     */
    private static void reset(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /**
     * Provider that returns the same instance on every call, used for the shared context, API
     * client and preference store and for the instance being injected.
     */
    private static <T> Provider<T> of(final T value) {
        return () -> value;
    }

    @SuppressWarnings("unchecked")
    private static <A extends Activity> void onActivity(Class<A> type, final Injection<A> injection) {
        // Puts into BizTestApp.ACTIVITY_INJECTORS a provider whose factory ignores its argument
        // and returns an injector that runs the given Injection on the activity handed to inject.
        BizTestApp.ACTIVITY_INJECTORS.put(type, () -> (AndroidInjector.Factory<A>) a -> injection::inject);
    }

    @SuppressWarnings("unchecked")
    private static <F extends Fragment> void onFragment(Class<F> type, final Injection<F> injection) {
        // Same as onActivity, but stores the entry in FRAGMENTS, where the fragment dispatchers
        // built in wire look it up.
        FRAGMENTS.put(type, () -> (AndroidInjector.Factory<F>) f -> injection::inject);
    }

    /**
     * Builds by hand, one per screen, chains of members injectors and factories like the ones the
     * app component uses. The providers c, a and p share one context, API client and preference
     * store, and qr is a single QrPromotePresenter provider shared by the QR activity and the
     * material fragment. Each activity gets a dispatcher for support fragments built from
     * FRAGMENTS and an empty one for framework fragments.
     */
    private static void wire(Context context, final ApiClient api, final PreferenceStore prefs) {
        final Provider<Context> c = of(context);
        final Provider<ApiClient> a = of(api);
        final Provider<PreferenceStore> p = of(prefs);
        final Provider<DispatchingAndroidInjector<Fragment>> fragments =
                () -> DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(FRAGMENTS);
        // Empty map: no framework fragment has an injector registered.
        final Provider<DispatchingAndroidInjector<android.app.Fragment>> none = () -> DispatchingAndroidInjector_Factory
                .newDispatchingAndroidInjector(new HashMap<Class<? extends android.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.app.Fragment>>>());
        final Provider<QrPromotePresenter> qr = QrPromotePresenterFactory.create(QrPromotePresenterMembersInjector.create(c, a));

        // Unlike the providers from of, this one creates and member-injects a new
        // ProductDetailPresenterImp each time it is called.
        onActivity(ProductDetailActivity.class, activity -> {
            Provider<ProductDetailPresenterImp> model = () -> {
                ProductDetailPresenterImp imp = new ProductDetailPresenterImp();
                ProductDetailPresenterMembersInjector.create(c, a, p).injectMembers(imp);
                return imp;
            };
            // The presenter's view comes from ProductDetailModule given the activity being
            // injected, so each activity gets a presenter bound to itself.
            ProductDetailActivityMembersInjector.create(fragments, none, ProductDetailPresenterFactory.create(
                    ProductDetailPresenter_MembersInjector.create(ProductDetailModuleProvideViewFactory.create(
                            new ProductDetailModule(), of(activity)), model, c, p)), p).injectMembers(activity);
        });
        onActivity(QrPromoteActivity.class, activity -> QrPromoteActivityMembersInjector.create(fragments, none,
                QrSharePresenterFactory.create(QrSharePresenter_MembersInjector.create(QrPromoteModuleProvideViewFactory.create(
                        new QrPromoteModule(), of(activity)), qr, c, p, a)), p).injectMembers(activity));
        onActivity(SkuContainerActivity.class, activity -> SkuContainerActivityMembersInjector.create(fragments, none,
                SkuPresenterFactory.create(SkuPresenterMembersInjector.create(SkuContainerActivityModuleProvideFactory.create(
                        new SkuContainerActivityModule(), of(activity)), SkuModelFactory.create(SkuModelMembersInjector.create(c, a, p)), c, p)),
                p).injectMembers(activity));
        // Fully qualified names keep the fragment-level ProductDetailPresenter factory and
        // injector apart from the activity-level ones imported above.
        onFragment(GoodsDetailFragment.class, f -> GoodsDetailFragment_MembersInjector.create(fragments,
                com.priletor.microshop.productdetail.fragment.presenter.ProductDetailPresenterFactory.create(
                        com.priletor.microshop.productdetail.fragment.presenter.ProductDetailPresenterMembersInjector.create(
                                GoodsDetailProvideFactory.create(new GoodsDetailModule(), of(f)),
                                CouponModelFactory.create(CouponModelMembersInjector.create(c, a, p)), c, p)), p).injectMembers(f));
        onFragment(ProductCommentFragment.class, f -> ProductCommentFragment_MembersInjector.create(fragments,
                CommentListPresenterFactory.create(CommentListPresenterMembersInjector.create(CommentProvideFactory.create(new CommentModule(), of(f)),
                        ProductCommentModelFactory.create(ProductCommentModelMembersInjector.create(c, a, p)), c, p)), p).injectMembers(f));
        // Only MaterialFragmentNew also receives the shared qr provider and the core.network.api
        // ApiClient built around the same api.
        onFragment(MaterialFragmentNew.class, f -> MaterialFragmentNew_MembersInjector.create(fragments,
                MaterialPresenterFactory.create(MaterialPresenterMembersInjector.create(MaterialProvideFactory.create(new MaterialModule(), of(f)),
                        MaterialModelFactory.create(MaterialModelMembersInjector.create(c, a, p)), c, p, qr,
                        of(new com.priletor.core.network.api.ApiClient(api)))), p).injectMembers(f));
        onFragment(SkuFragment.class, f -> SkuFragmentMembersInjector.create(fragments,
                CartPresenterFactory.create(CartPresenterMembersInjector.create(SkuFragmentModuleProvideFactory.create(new SkuFragmentModule(), of(f)),
                        SkuCartPresenterFactory.create(SkuCartPresenterMembersInjector.create(c, a, p)), c, p)), p).injectMembers(f));
    }

    /** Opens the route and starts the activity it asks for. */
    static <T extends Activity> T open(String path, Bundle extras, Class<T> type) {
        // navigation only records the start intent here; startNext takes the recorded intent and
        // builds the activity from it.
        ARouter.getInstance().build(path).with(extras).navigation(RuntimeEnvironment.getApplication());
        return startNext(type);
    }

    /** Starts the next activity the app asked for, which must be of the given type. */
    static <T extends Activity> T startNext(Class<T> type) {
        Intent intent = nextStarted();
        // Comparing class names catches a route that opened another screen; the failure message
        // names the class that actually started.
        if (!type.getName().equals(intent.getComponent().getClassName())) {
            fail("started " + intent.getComponent().getClassName());
        }
        // Built from the recorded intent, so the route's extras reach the activity.
        return setUp(Robolectric.buildActivity(type, intent));
    }

    /** Sets the activity up (created, started, resumed and visible); {@link #finish} destroys it. */
    static <T extends Activity> T setUp(ActivityController<T> controller) {
        // Recorded before setup, so finish still destroys the activity if setup throws.
        STARTED.add(controller);
        return controller.setup().get();
    }

    /**
     * Ends the test's work, so that none of it reaches the next test: destroys the activities the test
     * started, newest first (their windows are removed, their lifecycle-bound requests disposed), waits
     * for the requests still in flight and runs what they posted to the main looper, then stops the
     * server (which may be null).
     */
    static void finish(StubServer server) {
        try {
            // Newest first, so an activity opened from another is destroyed before the one that
            // opened it.
            for (int i = STARTED.size() - 1; i >= 0; i--) {
                STARTED.get(i).close();
            }
            final OkHttpClient running = client;
            if (running != null) {
                // Waits, within await's 10 s limit, until OkHttp reports no running calls; calls
                // still queued in the dispatcher are not counted.
                await(() -> running.dispatcher().runningCallsCount() == 0);
            }
            // Runs whatever the finished requests posted to the main looper while this test's
            // environment still exists.
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // In finally, so a failed close or a timeout still clears the shared state and stops
            // the server before the next test.
            STARTED.clear();
            client = null;
            if (server != null) {
                server.stop();
            }
        }
    }

    /** The intent of the next activity started from anywhere in the app. */
    static Intent nextStarted() {
        final Application app = RuntimeEnvironment.getApplication();
        // getNextStartedActivity removes the intent it returns, so each call gives the following
        // start, and await keeps polling while the queue is empty.
        return await(() -> shadowOf(app).getNextStartedActivity());
    }

    /** Runs the main looper until the value is there (not null, not false), for up to 10 s. */
    static <V> V await(Callable<V> value) {
        // The deadline is 10000 ms of wall-clock time, not looper time.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                // Advancing the clock also runs the frames that lay the screens out.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                // Each round moves the looper clock 20 ms before checking, so a value posted with
                // a 100 ms delay is seen on about the fifth round.
                V v = value.call();
                // Null or Boolean.FALSE means not yet; any other value, including TRUE or an empty
                // string, ends the wait and is returned.
                if (v != null && !Boolean.FALSE.equals(v)) {
                    return v;
                }
                // Checked after the callable, so a value that is ready at the deadline still
                // counts; fail throws AssertionError, an Error, which the catch below does not
                // wrap.
                if (System.currentTimeMillis() > end) {
                    fail("timed out");
                }
                // A real sleep lets background threads, such as OkHttp's, make progress between
                // looper rounds.
                Thread.sleep(20);
            }
        } catch (Exception e) {
            // Checked exceptions from the callable or from sleep become an AssertionError that
            // fails the test.
            throw new AssertionError(e);
        }
    }

    /**
     * Returns the first fragment of the given type in the activity's support fragment manager; if
     * there is none, fail throws, so the return null after it is never reached.
     */
    static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        fail("no " + type.getSimpleName());
        return null;
    }
}
