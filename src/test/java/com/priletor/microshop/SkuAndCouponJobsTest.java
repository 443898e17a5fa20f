/*
 * Checks the coupon strip on a product's goods tab and the SKU sheet opened from it, using
 * StubServer data for users 1001 and 1002. Each test starts the server through ShopRun, opens the
 * product through ProductDetailJobsTest.openProduct and reads GoodsDetailFragment's view once the
 * pager has loaded. Taps go through Finger, results are awaited as toasts or started intents, and
 * the @After hook passes the server to ShopRun.finish. attr walks the view tree to find an
 * attribute button by its value name.
 */
package com.priletor.microshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calravo.stubserver.StubServer;
import com.calravo.testsupport.Backdrop;
import com.calravo.testsupport.Finger;
import com.calravo.testsupport.ShadowEncryptionHelper;
import com.priletor.basebusiness.BizTestApp;
import com.priletor.microshop.productdetail.activity.view.ProductDetailActivity;
import com.priletor.microshop.productdetail.fragment.view.GoodsDetailFragment;
import com.priletor.microshop.sku.view.AttrButton;
import com.priletor.microshop.sku.view.SkuContainerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** Jobs 109, 110, 111: the coupon of a product, the SKU sheet with the cart, and buying now. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApp.class, shadows = ShadowEncryptionHelper.class, instrumentedPackages = "com.priletor.security")
public class SkuAndCouponJobsTest {

    private StubServer server;

    @After
    public void tearDown() {
        ShopRun.finish(server);
    }

    /**
     * loadedPager runs first because ShopRun.fragment fails when no GoodsDetailFragment is
     * attached yet.
     */
    private static View goods(ProductDetailActivity activity) {
        ProductDetailJobsTest.loadedPager(activity);
        return ShopRun.fragment(activity, GoodsDetailFragment.class).getView();
    }

    /**
     * Depth-first search that returns the first AttrButton whose attrValue name equals the given
     * one, or null if none matches.
     */
    private static AttrButton attr(View root, String name) {
        if (root instanceof AttrButton && ((AttrButton) root).attrValue.getName().equals(name)) {
            return (AttrButton) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                AttrButton found = attr(((ViewGroup) root).getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Callable for ShopRun.await: it returns the text while that is the latest toast and null
     * otherwise, so await keeps polling; only the latest toast is compared.
     */
    private static Callable<String> toast(final String text) {
        return new Callable<String>() {
            @Override
            public String call() {
                return text.equals(ShadowToast.getTextOfLatestToast()) ? text : null;
            }
        };
    }

    @Test
    public void job109_couponIsShownAndClaimedOnce() throws Exception {
        server = ShopRun.start("1001");
        final View goods = goods(ProductDetailJobsTest.openProduct("9001"));
        // Waits until the strip is visible and the price field reads 10 for product 9001.
        ShopRun.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return goods.findViewById(R.id.coupon_view).getVisibility() == View.VISIBLE
                        && "10".equals(((TextView) goods.findViewById(R.id.coupon_price_value)).getText().toString());
            }
        });
        // The first claim must show the success toast and the same click again the already-claimed
        // message, so the server has to remember the claim between the two calls.
        goods.findViewById(R.id.coupon_container).performClick();
        ShopRun.await(toast("领取成功"));
        goods.findViewById(R.id.coupon_container).performClick();
        ShopRun.await(toast("您已领取过该优惠券"));
    }

    @Test
    public void job109_aProductWithoutACouponShowsNoCouponStrip() throws Exception {
        server = ShopRun.start("1001");
        final View goods = goods(ProductDetailJobsTest.openProduct("9002"));
        // The condition turns true only after one second of wall time, so the coupon request has
        // time to return while await runs the looper; the strip must still be GONE after that.
        final long end = System.currentTimeMillis() + 1000;
        ShopRun.await(() -> System.currentTimeMillis() > end);
        assertEquals(View.GONE, goods.findViewById(R.id.coupon_view).getVisibility());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void job110_quantityIsBoundByTheLimitAndTheCartTakesIt() throws Exception {
        server = ShopRun.start("1002");
        Finger.tap(goods(ProductDetailJobsTest.openProduct("9001")).findViewById(R.id.add_to_cart_btn));
        SkuContainerActivity sku = ShopRun.startNext(SkuContainerActivity.class);
        View sheet = sku.findViewById(R.id.fragment_content);
        // With White and M chosen, three presses leave the count at 3 and show the limit-of-3
        // toast.
        Finger.tap(attr(sheet, "White"));
        Finger.tap(attr(sheet, "M"));
        assertTrue(attr(sheet, "M").isSelected());
        for (int i = 0; i < 3; i++) {
            Finger.tap(sheet.findViewById(R.id.addButton));
        }
        assertEquals("3", ((TextView) sheet.findViewById(R.id.numberText)).getText().toString());
        assertEquals("此商品限购3件", ShadowToast.getTextOfLatestToast());
        // The first add to cart for user 1002 must succeed and the same add again must fail.
        Finger.tap(sheet.findViewById(R.id.sku_add_goods_cart));
        ShopRun.await(toast("加入购物车成功"));
        Finger.tap(sheet.findViewById(R.id.sku_add_goods_cart));
        ShopRun.await(toast("加入购物车失败"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void job110_aSmallerStockBoundsTheQuantityBelowTheLimit() throws Exception {
        server = ShopRun.start("1002");
        Finger.tap(goods(ProductDetailJobsTest.openProduct("9001")).findViewById(R.id.add_to_cart_btn));
        SkuContainerActivity sku = ShopRun.startNext(SkuContainerActivity.class);
        View sheet = sku.findViewById(R.id.fragment_content);
        Finger.tap(attr(sheet, "White"));
        Finger.tap(attr(sheet, "L"));
        for (int i = 0; i < 3; i++) {
            Finger.tap(sheet.findViewById(R.id.addButton));
        }
        // With L chosen, the count stops at 2 after three presses, below the limit of 3 seen with
        // M.
        assertEquals("2", ((TextView) sheet.findViewById(R.id.numberText)).getText().toString());
        // the sheet is drawn light under its words; the space above it stays see-through
        Backdrop.assertLightBehindWords(sheet);
        // Alpha 0 above the sheet means nothing is painted there; NATIVE graphics mode lets draw
        // produce real pixels to test.
        assertEquals(0, Color.alpha(Backdrop.pixelAt(Backdrop.draw(sheet), sheet.findViewById(R.id.view))));
        // a tap above the sheet closes it
        Finger.tap(sheet.findViewById(R.id.view));
        // The tap above the sheet finishes the SKU activity.
        assertTrue(sku.isFinishing());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void job111_buyNowOpensTheOrderConfirmation() throws Exception {
        server = ShopRun.start("1002");
        Finger.tap(goods(ProductDetailJobsTest.openProduct("9001")).findViewById(R.id.jump_to_buy));
        View sheet = ShopRun.startNext(SkuContainerActivity.class).findViewById(R.id.fragment_content);
        Finger.tap(attr(sheet, "Blue"));
        Finger.tap(attr(sheet, "L"));
        Finger.tap(sheet.findViewById(R.id.sku_buy_now));
        // Buy now with Blue and L must start an activity whose query extra holds a webpay.html
        // address with Pdata that contains 9001-12-22.
        Intent web = ShopRun.nextStarted();
        String query = web.getStringExtra("query");
        assertTrue(query, query.contains("webpay.html?Pdata=") && query.contains("9001-12-22"));
    }
}
