/*
 * Robolectric tests for the product detail activity, opened through ShopRun on its route with the
 * CHUCHUITEM template and a JSON query, against the stub shop server started anew in each test.
 * loadedPager waits until the page's view pager has an adapter, after which the tabs exist. The
 * tests then reach a tab's fragment with ShopRun.fragment and check texts, layout sizes, dialogs
 * or the intent that the next navigation starts. Which id start is given decides what the tests
 * expect, such as the number of tabs or whether the chat concerns an order. openProduct and
 * loadedPager are static so the comment and material tests reuse them.
 */
package com.priletor.microshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calravo.stubserver.StubServer;
import com.calravo.testsupport.Finger;
import com.calravo.testsupport.ShadowEncryptionHelper;
import com.priletor.basebusiness.BizTestApp;
import com.priletor.microshop.productdetail.activity.view.ProductDetailActivity;
import com.priletor.microshop.productdetail.fragment.view.GoodsDetailFragment;
import com.priletor.microshop.productdetail.fragment.view.MaterialFragmentNew;
import com.priletor.microshop.productdetail.fragment.view.ProductCommentFragment;
import com.priletor.microshop.productdetail.view.ProductServiceDialogView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

/** Jobs 107, 108, 112, 113: the product detail page, its goods tab, cart and customer service. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApp.class, shadows = ShadowEncryptionHelper.class, instrumentedPackages = "com.priletor.security")
public class ProductDetailJobsTest {

    /**
     * JUnit makes a new instance per test, so this is null until the test's ShopRun.start call
     * assigns it.
     */
    private StubServer server;

    @After
    public void tearDown() {
        ShopRun.finish(server);
    }

    /**
     * Only the product id varies; for example, "9001" gives the query
     * {"productId":"9001","couponId":"501","adId":"ad77","trackId":"t1"}.
     */
    static ProductDetailActivity openProduct(String productId) {
        Bundle extras = new Bundle();
        extras.putString("template", "CHUCHUITEM");
        extras.putString("query", "{\"productId\":\"" + productId + "\",\"couponId\":\"501\",\"adId\":\"ad77\",\"trackId\":\"t1\"}");
        return ShopRun.open("/microshop/product_detail", extras, ProductDetailActivity.class);
    }

    static ViewPager loadedPager(final ProductDetailActivity activity) {
        // Looks the pager up on each poll and gives it only once it has an adapter, so the wait
        // ends when the tabs have been built.
        return ShopRun.await(new Callable<ViewPager>() {
            @Override
            public ViewPager call() {
                ViewPager pager = (ViewPager) activity.findViewById(R.id.pd_view_pager);
                return pager.getAdapter() != null ? pager : null;
            }
        });
    }

    @Test
    public void job107_sellerGetsGoodsMaterialAndCommentTabs() throws Exception {
        server = ShopRun.start("1001");
        ViewPager pager = loadedPager(openProduct("9001"));
        // With "1001" the pager has three tabs with materials second; with "1002", in the next
        // test, it has two and comments come second.
        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(1) instanceof MaterialFragmentNew);
    }

    @Test
    public void job107_withoutSellerButtonThereIsNoMaterialTab() throws Exception {
        server = ShopRun.start("1002");
        ViewPager pager = loadedPager(openProduct("9001"));
        assertEquals(2, pager.getAdapter().getCount());
        assertTrue(((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(1) instanceof ProductCommentFragment);
    }

    @Test
    public void job108_goodsTabShowsTheProduct() throws Exception {
        server = ShopRun.start("1001");
        ProductDetailActivity activity = openProduct("9001");
        loadedPager(activity);
        GoodsDetailFragment goods = ShopRun.fragment(activity, GoodsDetailFragment.class);
        assertEquals("Linen shirt", ((TextView) goods.getView().findViewById(R.id.good_name)).getText().toString());
        assertEquals("129.00", ((TextView) goods.getView().findViewById(R.id.good_price)).getText().toString());
        assertEquals("86人购买", ((TextView) goods.getView().findViewById(R.id.product_info2)).getText().toString());
        // the first comment, with the count
        View comment = goods.getView().findViewById(R.id.pd_comment);
        // The count five matches the five comments the comment tab lists for product 9001.
        assertEquals("用户评价(5)", ((TextView) comment.findViewById(R.id.ctv_comment_counts)).getText().toString());
        assertEquals("Ann", ((TextView) comment.findViewById(R.id.comment_user_name)).getText().toString());
        assertEquals("Fits well", ((TextView) comment.findViewById(R.id.ctv_comment_content)).getText().toString());
        com.facebook.drawee.view.SimpleDraweeView avatar = comment.findViewById(R.id.civ_comment_user);
        // The avatar's image is checked through the controller's string form, which includes the
        // requested image path.
        assertTrue(avatar.isShown() && String.valueOf(avatar.getController()).contains("images/c1.png"));
        // The avatar's height is 40 dp converted to pixels, allowing half a pixel either way.
        assertEquals(40 * activity.getResources().getDisplayMetrics().density, avatar.getLayoutParams().height, 0.5f);
        // the main pictures and their dots are laid out with a height
        View slide = goods.getView().findViewById(R.id.product_main_slide_view);
        // Heights are read only after the slide view's pending layout is done; before that they
        // may be zero.
        ShopRun.await(() -> !slide.isLayoutRequested());
        assertTrue(slide.findViewById(R.id.main_view_pager).getHeight() > 0 && slide.findViewById(R.id.dot_indicator).getHeight() > 0);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void job108_serviceTagsOpenTheServiceDialog() throws Exception {
        server = ShopRun.start("1001");
        ProductDetailActivity activity = openProduct("9001");
        loadedPager(activity);
        // A finger on the row of three service tags opens the dialog, one full-width row per service.
        Finger.tap(ShopRun.fragment(activity, GoodsDetailFragment.class).getView().findViewById(R.id.ll_tag_container));
        ProductServiceDialogView dialog = ShopRun.await(() -> (ProductServiceDialogView)
                activity.getSupportFragmentManager().findFragmentByTag("productServiceDialog"));
        // The dialog's view exists only once the fragment has created it, so the wait yields null
        // until then.
        ViewGroup rows = ShopRun.await(() -> dialog.getView() == null ? null : dialog.getView().findViewById(R.id.ll_content_container));
        Finger.assertReachable(rows);
        assertEquals(3, rows.getChildCount());
        StringBuilder shown = new StringBuilder();
        // bottom carries the previous row's bottom edge, so each row must start at or below it,
        // meaning no overlap and in order, and must span the dialog's full width.
        int bottom = 0;
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            assertTrue("row " + i + " is " + row.getWidth() + " of " + dialog.getView().getWidth() + " px",
                    row.getWidth() == dialog.getView().getWidth() && row.getTop() >= bottom);
            bottom = row.getBottom();
            for (int id : new int[] {R.id.product_service_name, R.id.ctv_service_desc}) {
                TextView text = row.findViewById(id);
                // Only shown texts are collected. The expected string has five entries for three
                // rows, so one row's description is hidden.
                if (text.isShown()) {
                    shown.append(text.getText()).append('|');
                    // A text counts as cut off when its laid-out text is taller than the view's
                    // height minus its top and bottom padding.
                    assertTrue(text.getText() + " is cut off", text.getLayout().getHeight()
                            <= text.getHeight() - text.getTotalPaddingTop() - text.getTotalPaddingBottom());
                }
            }
        }
        assertEquals("7天无理由退货|签收7天内可退|正品保障|假一赔十|极速退款|", shown.toString());
        Finger.tap(dialog.getView().findViewById(R.id.ctv_service_knows));
        // Tapping ctv_service_knows must remove the dialog fragment.
        assertFalse(dialog.isAdded());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void job112_cartButtonOpensTheCartPage() throws Exception {
        server = ShopRun.start("1001");
        ProductDetailActivity activity = openProduct("9002");
        loadedPager(activity);
        View goods = ShopRun.fragment(activity, GoodsDetailFragment.class).getView();
        // a product that isn't overseas has no overseas strip
        assertFalse(goods.findViewById(R.id.img_over_sea).isShown());
        // The cart button's badge shows the cart count and hides when the cart is empty.
        final TextView badge = (TextView) goods.findViewById(R.id.product_bottom_btn).findViewById(R.id.message_number);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // The badge shows the count stored under "goodscartNum" in the default preferences; it is
        // checked right after commit, without waiting.
        prefs.edit().putLong("goodscartNum", 3).commit();
        assertTrue(badge.isShown() && "3".equals(badge.getText().toString()));
        // the count is laid out on screen, in a width that reads, right of the icon
        final View root = activity.getWindow().getDecorView();
        View icon = goods.findViewById(R.id.shop_cart_num_view);
        // Window positions are read only after the whole window has finished its pending layout.
        ShopRun.await(() -> !root.isLayoutRequested());
        int[] at = new int[2];
        int[] badgeAt = new int[2];
        icon.getLocationInWindow(at);
        badge.getLocationInWindow(badgeAt);
        // The badge must be at least as wide as the drawn "3", start at or right of the icon's
        // right edge, and end inside the window's width.
        assertTrue(badge.getWidth() + " wide at x " + badgeAt[0] + ", icon ends at x " + (at[0] + icon.getWidth()),
                badge.getWidth() >= badge.getPaint().measureText("3") && badgeAt[0] >= at[0] + icon.getWidth()
                        && badgeAt[0] + badge.getWidth() <= root.getWidth());
        // A count of 0 must hide the badge again.
        prefs.edit().putLong("goodscartNum", 0).commit();
        assertFalse(badge.isShown());
        // A finger on the cart icon opens the cart page.
        Finger.tap(icon);
        Intent web = ShopRun.nextStarted();
        // The cart opens as a web intent whose query holds the cart page's path; the query is the
        // failure message.
        assertTrue(web.getStringExtra("query"), web.getStringExtra("query").contains("youxian/shopcar.html"));
    }

    @Test
    public void job113_customerServiceOpensAnOrderChat() throws Exception {
        server = ShopRun.start("1001");
        ProductDetailActivity activity = openProduct("9001");
        loadedPager(activity);
        ShopRun.fragment(activity, GoodsDetailFragment.class).getView().findViewById(R.id.customer_btn).performClick();
        Intent chat = ShopRun.nextStarted();
        // With "1001" the chat concerns an order and carries its order number and shop_s1 in the
        // query; with "1002", in the next test, it concerns the product and carries its price.
        assertEquals("order", chat.getStringExtra("message_type"));
        assertEquals("SO20240301001", chat.getStringExtra("order_sn"));
        assertTrue(chat.getStringExtra("query").contains("shop_s1"));
    }

    @Test
    public void job113_withoutAnOrderTheChatIsAboutTheProduct() throws Exception {
        server = ShopRun.start("1002");
        ProductDetailActivity activity = openProduct("9001");
        loadedPager(activity);
        ShopRun.fragment(activity, GoodsDetailFragment.class).getView().findViewById(R.id.customer_btn).performClick();
        Intent chat = ShopRun.nextStarted();
        assertEquals("product", chat.getStringExtra("message_type"));
        assertEquals("129.00", chat.getStringExtra("good_prices"));
    }
}
