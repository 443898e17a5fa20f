/*
 * Checks the app's start under the shared AppTestBase driver. It covers boot wiring, IM readiness
 * on resume, the interceptor for routes without a login, and the client description JSON. It also
 * covers the splash's startup requests and routing, H5 cache versioning, settings caching, the
 * recommender confirmation route, the micro shop's material upload link and the login cookies.
 * Most tests launch through driver.launch and then poll with await or runUntil until a screen, a
 * preference or a log line appears. What they check is therefore whatever the asynchronous startup
 * has written by then.
 */
package com.calravo.chuchutui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.CookieManager;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calravo.chuchutui.account.activity.ConfirmRecPersonActivity;
import com.calravo.chuchutui.account.activity.LoginActivity;
import com.calravo.chuchutui.business.repository.ClientInfoProvider;
import com.calravo.chuchutui.business.router.UnLoginInterceptor;
import com.calravo.chuchutui.splash.SplashActivity;
import com.calravo.chuchutui.utils.CookieUtils;
import com.calravo.chuchutui.webview.activity.WebViewActivity;
import com.calravo.imlib.core.ImChatManager;
import com.priletor.microshop.productdetail.activity.view.ProductDetailActivity;
import com.priletor.microshop.productdetail.fragment.view.MaterialFragmentNew;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 1-8 and 40: the start.
 */
public class StartPathTest extends AppTestBase {

    /** Job 1: the app boots from the manifest with its HTTP stack and injection graph. */
    @Test
    public void bootBuildsHttpStackAndInjectsScreens() {
        // Robolectric builds the application class named in the manifest, so this shows the boot
        // used AppApplication.
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppApplication);
        assertNotNull(HttpManager.getInstance().getRequestService());
        assertNotNull(AppServices.getInstance().getNetworkService().getOkHttpClient());
        SplashActivity splash = (SplashActivity) start(SplashActivity.class, new Intent());
        // A non-null fragment injector shows the injection graph reached the splash screen when it
        // was created.
        assertNotNull(splash.supportFragmentInjector());
    }

    /** Job 2: on every resume the app checks IM, which is then set up with its service bound. */
    @Test
    public void resumeLeavesImReady() {
        // A bare Activity is enough, because the check relies on resume handling that every
        // activity gets.
        start(Activity.class, new Intent());
        // Settling 200 ms lets the IM setup and service binding started on resume finish before
        // the checks.
        driver.settle(200);
        assertTrue(ImChatManager.getInstance().isSdkInitialized());
        assertFalse(ImChatManager.getInstance().isNotReady());
    }

    /** Job 3: without a token a route is interrupted and login opens with the route as destination. */
    @Test
    public void unLoginInterceptorSendsToLoginWithDestination() {
        UnLoginInterceptor interceptor = new UnLoginInterceptor();
        interceptor.init(driver.app());
        // Holds the interrupt cause, because process reports through the callback and not through
        // a return value.
        final AtomicReference<Throwable> interrupted = new AtomicReference<>();
        // No token has been stored in this test, which is the condition that makes the interceptor
        // interrupt.
        Postcard postcard = ARouter.getInstance().build("/home/").withString("template", "WEB");
        interceptor.process(postcard, new InterceptorCallback() {
            @Override
            public void onContinue(Postcard card) {
            }

            @Override
            public void onInterrupt(Throwable exception) {
                interrupted.set(exception);
            }
        });
        // The reference is read right after process returns, without waiting, so onInterrupt must
        // already have been called.
        assertTrue(interrupted.get() instanceof UnLoginInterceptor.UnLoginException);
        assertTrue(await(() -> driver.top() instanceof LoginActivity));
        Intent login = driver.top().getIntent();
        // Login receives both the path and the postcard's extras, so the template string set above
        // comes back inside the bundle.
        assertEquals("/home/", login.getStringExtra("DEST_PAGE_PATH"));
        assertEquals("WEB", login.getBundleExtra("DEST_PAGE_BUNDLE").getString("template"));
    }

    /** Job 4: the client description carries platform, session token and uid. */
    @Test
    public void clientInfoDescribesClientAndSession() {
        // The uid and token given here are the ones expected back in the JSON, so the provider
        // reads the stored session and takes no arguments.
        signedIn("10007", "tk-7", true);
        JSONObject info = JSON.parseObject(ClientInfoProvider.buildClientInfoJson());
        assertEquals("android", info.getString("platform"));
        assertEquals("tk-7", info.getString("m_cck_access_token"));
        assertEquals("10007", info.getString("uid"));
        assertEquals(driver.app().getPackageName(), info.getString("packageName"));
    }

    /** Job 5: the splash runs the startup requests and, with no session, goes to login. */
    @Test
    public void splashLoadsAndJumpsToLogin() {
        driver.launch();
        // runUntil takes the class name as a string and gives up after 15000 ms; a null result
        // would mean login never opened.
        assertNotNull(driver.runUntil("com.calravo.chuchutui.account.activity.LoginActivity", 15000));
        // The requests are checked only after login opened, so the splash must have issued all
        // three before leaving.
        assertTrue(requested("GET h5.example/app/version/cctui_version.json"));
        assertTrue(requested("POST ads-api.example/chuchutui/v1/settings"));
        assertTrue(requested("POST ads-api.adserver.example/chuchutui/v1/animation"));
    }

    /** Job 6: a new H5 version clears the web cache and is remembered. */
    @Test
    public void newH5VersionClearsWebCache() throws Exception {
        // With 2 stored as the known version, the version served at startup (3, per the wait
        // below) counts as new.
        prefs().putInt("key_h5_version", 2);
        File cached = new File(driver.app().getCacheDir(), "webviewCache/page.html");
        cached.getParentFile().mkdirs();
        // createNewFile must succeed, so the file did not exist before and its later absence comes
        // from the cache clearing.
        assertTrue(cached.createNewFile());
        driver.launch();
        // Once the stored version reaches 3 the startup has handled the version file, and only
        // then is the cached file checked.
        assertTrue(await(() -> prefs().getInt("key_h5_version", 0) == 3));
        assertFalse(cached.exists());
    }

    /** Job 7: settings are cached (tabs) and the skin service is started with them. */
    @Test
    public void settingsAreCachedAndSkinServiceStarted() {
        driver.launch();
        assertTrue(await(() -> !prefs().getString("tab_config", "").isEmpty()));
        // The five bottom tabs come from the settings response held by the API service, next to
        // the cached tab_config string.
        assertEquals(5, HttpManager.getInstance().getApiService().getSettings().getTab_info().getBottom_tab().size());
        // The skin service start is observed through the driver's log line, not through the
        // service itself.
        assertTrue(await(() -> driver.log().contains("[service] com.calravo.chuchutui.skin.SkinService")));
    }

    /** Job 8: a signed-in user whose recommender is unconfirmed (lock status 0) is sent to confirm it. */
    @Test
    public void lockedGuiderRoutesToConfirmRecommender() {
        // Signs in with the third flag false, and the stored user info below gives the guider a
        // lock status of 0.
        signedIn("10001", "tk-1", false);
        // The saved JSON keeps the lock state under lock_status, and the checks below expect it to
        // move to lock_status_new.
        prefs().putString("user_info_key", "{\"token\":\"tk-1\",\"guider_info\":{\"nick_name\":\"Han Meimei\",\"lock_status\":0}}");
        driver.launch();
        assertNotNull(driver.runUntil(ConfirmRecPersonActivity.class.getName(), 15000));
        JSONObject guider = JSON.parseObject(prefs().getString("user_info_key", "")).getJSONObject("guider_info");
        // After launch the stored user info holds the value under lock_status_new and has no
        // lock_status key, so the startup rewrote the saved JSON.
        assertEquals(0, guider.getIntValue("lock_status_new"));
        assertFalse(guider.containsKey("lock_status"));
    }

    /**
     * Job 118 in the app: the start gives the micro shop its release addresses, so "add material"
     * opens the upload page for the product.
     */
    @Test
    public void addMaterialOpensTheReleaseUploadPage() {
        signedIn("1001", "tk1001", true);
        Bundle extras = new Bundle();
        extras.putString("query", "{\"productId\":\"9001\"}");
        // Routes straight to the product detail with a query JSON naming product 9001, and that id
        // must end up in the upload address.
        ARouter.getInstance().build("/microshop/product_detail").with(extras).navigation(driver.app());
        // Waits for both the screen and a material fragment with a built view, because material()
        // returns null until that view exists.
        assertTrue(await(() -> driver.top() instanceof ProductDetailActivity && material() != null));
        material().getView().findViewById(R.id.tv_mine).performClick();
        // One step lets the click on the mine tab update the fragment before the add button is
        // pressed.
        driver.step();
        material().getView().findViewById(R.id.tv_add_material).performClick();
        assertTrue(await(() -> driver.top() instanceof WebViewActivity));
        // The query extra doubles as the assertion message, so a failing check prints the actual
        // query.
        assertTrue(driver.top().getIntent().getStringExtra("query"), driver.top().getIntent().getStringExtra("query")
                .contains("https://h5.web.example/details/materialUpload.html?product_id=9001&fromNativeDetail=1"));
    }

    /**
     * Returns the first material fragment on the product screen whose view is built, or null when
     * there is none; the await above treats null as not ready. It casts driver.top(), so it may
     * only be called while the product screen is on top.
     */
    private MaterialFragmentNew material() {
        for (android.support.v4.app.Fragment f : ((ProductDetailActivity) driver.top()).getSupportFragmentManager().getFragments()) {
            if (f instanceof MaterialFragmentNew && f.getView() != null) {
                return (MaterialFragmentNew) f;
            }
        }
        return null;
    }

    /** Job 40: login cookies go to the H5 domains, the token under each domain's own key. */
    @Test
    public void cookiesCarryTokenOnH5Domains() {
        // Syncs one token to every H5 domain; each domain below is checked for a different cookie.
        CookieUtils.syncCookiesForAllDomains(driver.app(), "tk-9");
        CookieManager cookies = CookieManager.getInstance();
        // The expected text has spaces around the equals sign, so it must match the exact format
        // the cookie utility writes.
        assertTrue(cookies.getCookie(".guide-portal.example").contains("m_cck_access_token = tk-9"));
        // This domain carries the token under access_token, while the first one carries it under
        // m_cck_access_token.
        assertTrue(cookies.getCookie(".store-portal.example").contains("access_token = tk-9"));
        assertTrue(cookies.getCookie(".shop-portal.example").contains("client_type = android"));
    }
}
