/*
 * Tests the main screen after a bound user launches the app. It covers the bottom tab bar built
 * from the server settings, switching tabs by tap and by deep link, a downloaded skin replacing
 * tab icons, the cart badge, the training reminder dialog, the native home's category tabs, and
 * the buying home's top bar. openMain stores a signed-in, bound user, launches the app through the
 * driver and waits for MainActivity. While this test is registered on EventBus, FreshEvent posts
 * are gathered in fresh. texts collects a view tree's strings through AppDriver.
 */
package com.calravo.chuchutui;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calravo.chuchutui.home.HomeNewFragment;
import com.calravo.chuchutui.im.ImManager;
import com.priletor.basebusiness.api.ApiSigner;
import com.priletor.imgroupchat.http.repository.IMApiService;
import com.priletor.imgroupchat.http.repository.ServerConfig;
import com.calravo.chuchutui.main.MainActivity;
import com.calravo.chuchutui.main.skin.FreshEvent;
import com.calravo.chuchutui.skin.SkinService;
import com.calravo.chuchutui.start.AppDriver;
import com.calravo.chuchutui.utils.DisplayUtils;
import com.calravo.chuchutui.webview.activity.WebViewActivity;
import com.calravo.core.utils.storage.StorageUtils;
import com.priletor.core.widget.bottombar.BottomBarView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 21-28: the main page and its home tabs.
 */
public class MainPageTest extends AppTestBase {

    /**
     * Only deepLinkSelectsTabAndRefreshes registers, so this list stays empty in every other test.
     */
    private final List<FreshEvent> fresh = new ArrayList<>();

    @Subscribe
    public void onEvent(FreshEvent event) {
        fresh.add(event);
    }

    /** A bound user starts the app; the settings give the tabs and main opens. */
    private MainActivity openMain() {
        signedIn("10001", "tk-1", true);
        // launch goes through the app's startup instead of starting MainActivity directly, so the
        // settings are loaded first.
        driver.launch();
        assertTrue(await(() -> driver.find(MainActivity.class) != null));
        // A further 500 ms lets the work that follows the first appearance of main run before the
        // checks.
        driver.settle(500);
        return (MainActivity) driver.find(MainActivity.class);
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        AppDriver.collectTexts(view, texts);
        return texts;
    }

    /** Job 21: the tab bar comes from the settings; the conversation tab is selected. */
    @Test
    public void mainShowsSettingsTabsWithConversationSelected() {
        MainActivity main = openMain();
        BottomBarView bar = main.getBottomBarView();
        // One child per tab in the settings.
        assertEquals(5, bar.getChildCount());
        assertTrue(texts(bar).containsAll(java.util.Arrays.asList("Home", "Category", "VIP", "Messages", "Orders")));
        // Index 3 is the conversation tab, which is selected when main opens.
        assertEquals(3, main.getViewPager().getCurrentItem());
        assertTrue(bar.getItem(3).isSelected());
    }

    /** Job 22: tapping a tab moves the pager to its page. */
    @Test
    public void tappingTabSwitchesPage() {
        MainActivity main = openMain();
        main.getBottomBarView().getItem(0).performClick();
        assertEquals(0, main.getViewPager().getCurrentItem());
        assertTrue(main.getBottomBarView().getItem(0).isSelected());
    }

    /** Job 23: a deep link to a tab selects it and tells the pages to refresh with its query. */
    @Test
    public void deepLinkSelectsTabAndRefreshes() {
        openMain();
        EventBus.getDefault().register(this);
        // Starts main again with a template that names the conversation tab and a JSON query that
        // lists modules. The page must select that tab and post a FreshEvent carrying those module
        // names.
        MainActivity main = (MainActivity) start(MainActivity.class, new Intent()
                .putExtra("template", "NATIVE_CONVERSATION").putExtra("query", "{\"module\":[\"CHUCHUTUI_HOME\"]}"));
        EventBus.getDefault().unregister(this);
        assertEquals(3, main.getViewPager().getCurrentItem());
        // The first module name of the first event, taken from the query's module array.
        assertEquals("CHUCHUTUI_HOME", fresh.get(0).getModuleName()[0]);
    }

    /**
     * Goes from tab item 0 to its first child group and then to that group's first child, the
     * icon. Robolectric reports a created-from resource id of -1 when the drawable was not made
     * from a resource, which here means it came from a skin file.
     */
    private static int homeIconResId(MainActivity main) {
        ImageView icon = (ImageView) ((ViewGroup) main.getBottomBarView().getItem(0).getChildAt(0)).getChildAt(0);
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    /**
     * Job 24: once the skin is downloaded the tab icons come from its files, also on a main page
     * that is open when the skin service makes it ready.
     */
    @Test
    public void downloadedSkinReplacesTabIcons() throws Exception {
        openMain();
        // Waits until the skin service reports that the skin has been downloaded.
        assertTrue(await(SkinService::isSkinReady));
        // A main started now already shows the skin's file icons.
        assertEquals(-1, homeIconResId((MainActivity) start(MainActivity.class, new Intent())));

        // With the skin files deleted, a newly started main falls back to resource icons.
        File skin = new File(StorageUtils.getExternalFilesDirectoryPath(driver.app()) + "skin");
        for (File file : skin.listFiles()) {
            assertTrue(file.delete());
        }
        // This page stays open while the skin is fetched again.
        MainActivity open = (MainActivity) start(MainActivity.class, new Intent());
        assertTrue(homeIconResId(open) != -1);
        driver.app().startService(new Intent(driver.app(), SkinService.class)
                .putExtra("skin_data", HttpManager.getInstance().getApiService().getSettings()));
        // The page that is already open must switch to file icons once the service makes the skin
        // ready.
        assertTrue(await(() -> homeIconResId(open) == -1));
    }

    /** Job 25: the cart count is fetched and stored for the badges; the top bar's badge hides at 0. */
    @Test
    public void cartCountIsStored() {
        MainActivity main = openMain();
        // Waits for the count 2 from the cart reply in the stub data; the default of -1 means
        // nothing has been stored yet.
        assertTrue(await(() -> prefs().getLong("goodscartNum", -1) == 2));
        assertTrue(requested("POST cart-api.example/api.php"));
        TextView badge = (TextView) main.findViewById(R.id.iv_shopcart_num).findViewById(R.id.message_number);
        // isShown is true only when the badge and all of its ancestors are visible.
        assertTrue(await(() -> badge.isShown() && "2".equals(badge.getText().toString())));
        // Writing 0 straight into the store must hide the badge, which shows that the top bar
        // follows the stored count.
        prefs().putLong("goodscartNum", 0);
        assertTrue(await(() -> !badge.isShown()));
    }

    /** Job 26: the next training of the user's groups is shown once IM is signed in. */
    @Test
    public void nextTrainingIsShown() {
        // A group manager schedules a training in the user's group for the coming hour.
        long now = System.currentTimeMillis() / 1000;
        // Start and end are in epoch seconds, one and two hours from now; with now at 1000 they
        // are 4600 and 8200.
        Map<String, String> training = new HashMap<>();
        training.put("group_id", "@TGS#group1");
        training.put("theme", "Spring launch");
        training.put("description", "New season products");
        training.put("train_start", String.valueOf(now + 3600));
        training.put("train_end", String.valueOf(now + 7200));
        // Created on the stub server through the IM service with signed common params, before the
        // app starts; blockingFirst waits for the reply.
        HttpManager.getInstance().getRequestService().createService(ServerConfig.IM_SERVICE, IMApiService.class)
                .postTrainCreate(ApiSigner.buildCommonParams(training), training).blockingFirst();
        openMain();
        // The test itself starts the IM sign-in.
        ImManager.getInstance().login();
        driver.settle(1000);
        // Advances the main looper six minutes, so work scheduled up to that point runs.
        ShadowLooper.idleMainLooper(6, TimeUnit.MINUTES);
        assertTrue(await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Spring launch")));
    }

    /** Job 27: the native home tab loads its category tabs from the server. */
    @Test
    public void nativeHomeLoadsCategoryTabs() {
        MainActivity main = openMain();
        assertTrue(await(() -> texts(main.getWindow().getDecorView()).contains("Beauty")));
        assertTrue(requested("POST ads-api.example/chuchutui/v1/tab"));
        ViewPager pages = (ViewPager) main.findViewById(R.id.web_viewpager);
        // Three category tabs, loaded from the tab request checked above.
        assertEquals(3, pages.getAdapter().getCount());
    }

    /**
     * Job 28: scrolling the buying home's page fades its top bar in; search and cart open their pages
     * from the settings (the settings' customer-service entry has a page of its own in the data).
     */
    @Test
    public void buyingHomeTopBarFadesAndOpensSearchAndCart() throws Exception {
        MainActivity main = openMain();
        HomeNewFragment home = null;
        // Finds the HomeNewFragment among main's fragments; if there are several, the last one
        // wins.
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeNewFragment) {
                home = (HomeNewFragment) f;
            }
        }
        assertNotNull(home);
        View page = home.getView();
        // Scrolls the page's web view down 150 dp, converted to pixels.
        page.findViewById(R.id.webview).scrollTo(0, DisplayUtils.dipToPx(150));
        // At that offset the top bar's background is fully opaque, alpha 255.
        assertEquals(255, page.findViewById(R.id.ll_topbar).getBackground().getAlpha());
        page.findViewById(R.id.search_container).performClick();
        assertTrue(await(() -> driver.top() instanceof WebViewActivity));
        // Search opens a web page whose query names search.html from the settings.
        assertTrue(driver.top().getIntent().getStringExtra("query").contains("search.html"));
        page.findViewById(R.id.iv_shopcart_num).performClick();
        // The cart icon opens another web page, whose query names shopcar.html.
        assertTrue(await(() -> driver.top().getIntent().getStringExtra("query").contains("shopcar.html")));
    }
}
