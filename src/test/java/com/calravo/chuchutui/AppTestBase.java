/*
 * Base class for app-level tests. Each test runs the app's real startup against a StubServer that
 * serves files from a data directory, driven by an AppDriver that starts activities and waits on
 * conditions. freshProcess clears process-wide singletons and static caches through reflection, so
 * no state carries over from one test to the next. startServers starts a server on port 0 and
 * points the app's route hosts at it. stopServers waits for timed and in-flight work to end, then
 * finishes every activity and stops the server.
 */
package com.calravo.chuchutui;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.calravo.chuchutui.start.AppDriver;
import com.calravo.chuchutui.start.ShadowLocalServiceBinding;
import com.calravo.stubserver.StubServer;
import com.calravo.testsupport.ShadowEncryptionHelper;
import com.calravo.testsupport.ShadowSecurityHelper;
import com.priletor.core.prefs.PreferenceStore;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.concurrent.Callable;

/**
 * The app as Android starts it (AppApplication from the manifest), against the stand-in servers
 * (data in stubs/data, or the directory given as -Dstubs.data), run by an {@link AppDriver}.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowEncryptionHelper.class, ShadowSecurityHelper.class, ShadowLocalServiceBinding.class},
        instrumentedPackages = "com.priletor.security")
public abstract class AppTestBase {

    // Both are created anew for each test in startServers.
    protected StubServer server;
    protected AppDriver driver;

    /**
     * Each test is a fresh app process: the process-wide HTTP and preference holders start empty.
     */
    @Before
    public void freshProcess() throws Exception {
        // Nulling these fields makes each test get HttpManager services of its own instead of
        // those left by an earlier test.
        for (String field : new String[]{"requestService", "cacheHelper", "apiService"}) {
            java.lang.reflect.Field f = HttpManager.class.getDeclaredField(field);
            f.setAccessible(true);
            f.set(HttpManager.getInstance(), null);
        }
        // This is also the flag stopServers waits on, so every test starts with it false.
        HttpManager.getInstance().setLoggedIn(false);
        ShadowLocalServiceBinding.reset();
        // A ButterKnife click re-enables clicks on the main looper, which ends with each test.
        staticField(butterknife.internal.DebouncingOnClickListener.class, "enabled").set(null, true);
        // ApiSigner's cached preferences and common params would otherwise keep the values of the
        // previous test.
        staticField(com.priletor.basebusiness.api.ApiSigner.class, "preferences").set(null, null);
        staticField(com.priletor.basebusiness.api.ApiSigner.class, "commonParams").set(null, null);
        java.lang.reflect.Field network = AppServices.class.getDeclaredField("networkService");
        network.setAccessible(true);
        network.set(AppServices.getInstance(), null);
        // ARouter keeps the first process's context, handler and interceptors; the route table stays.
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        Class<?> router = Class.forName("com.alibaba.android.arouter.launcher._ARouter");
        // Points ARouter's static context and handler at this test's application and main looper.
        staticField(router, "mContext").set(null, app);
        staticField(router, "mHandler").set(null, new android.os.Handler(android.os.Looper.getMainLooper()));
        Class<?> warehouse = Class.forName("com.alibaba.android.arouter.core.Warehouse");
        // The interceptors stay registered, so each one is initialised again with the new
        // application.
        for (Object interceptor : (java.util.List<?>) staticField(warehouse, "interceptors").get(null)) {
            ((com.alibaba.android.arouter.facade.template.IProvider) interceptor).init(app);
        }
    }

    // Looks up a declared field and makes it accessible; callers pass null as the target because
    // the fields are static.
    private static java.lang.reflect.Field staticField(Class<?> type, String name) throws NoSuchFieldException {
        java.lang.reflect.Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    @Before
    public void startServers() throws Exception {
        // Port 0 and the directory named by stubs.data, which defaults to stubs/data relative to
        // the working directory.
        server = StubServer.start(0, new File(System.getProperty("stubs.data", "stubs/data")));
        // Set before the driver is built, so the app's route hosts point at this server's origin.
        System.setProperty("app.route.hosts", server.origin());
        driver = new AppDriver(server);
    }

    @After
    public void stopServers() {
        // The splash leaves the screen on a timer; it is let run out before the next test's app.
        driver.await(() -> !(driver.top() instanceof com.calravo.chuchutui.splash.SplashActivity), 5000);
        // So does a skin download (HttpManager's flag), and the requests still in flight.
        driver.await(() -> !HttpManager.getInstance().isLoggedIn(), 5000);
        // After those waits, 300 ms more for any work still posted, then every activity is
        // finished before the server stops.
        driver.settle(300);
        driver.finishAll();
        server.stop();
    }

    // This is the store that HttpManager itself uses, so values written here are the ones the app
    // reads.
    protected static PreferenceStore prefs() {
        return HttpManager.getInstance().getCacheHelper();
    }

    /**
     * A user signed in earlier: token, uid and the cached WeChat profile; bound to a guider or not.
     */
    protected static void signedIn(String uid, String token, boolean bound) {
        // Written straight into the store before the app runs, so the app finds an earlier
        // sign-in.
        prefs().putString("uid", uid);
        prefs().putString("token", token);
        prefs().putBoolean("is_user_bind", bound);
        // The profile JSON kept under WX_USER_INFO_KEY; AccountTest looks for the unionid inside
        // it.
        JSONObject weChat = new JSONObject();
        weChat.put("openid", "o-li-lei");
        weChat.put("unionid", "union-li-lei");
        weChat.put("nickname", "Li Lei");
        prefs().putString("WX_USER_INFO_KEY", weChat.toJSONString());
    }

    protected Activity start(Class<? extends Activity> type, Intent intent) {
        // Sets the target class on the given intent, keeping its extras, and has the driver start
        // it.
        return driver.start(intent.setClass(driver.app(), type));
    }

    protected boolean await(Callable<Boolean> condition) {
        // The wait is bounded at 15000 ms.
        return driver.await(condition, 15000);
    }

    protected boolean requested(String request) {
        // An exact string match against the server's request log, for example "POST
        // cart-api.example/api.php".
        return server.requests().contains(request);
    }
}
