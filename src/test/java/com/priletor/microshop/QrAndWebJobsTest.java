/*
 * Runs three shop flows end to end under Robolectric: saving the QR promotion poster to storage,
 * the JS bridge object a material WebView exposes, and the URL that web page loads. Tests that
 * need the network start a StubServer through ShopRun and keep it in a field, so the @After hook
 * can pass it to ShopRun.finish, which destroys started activities, drains requests and stops the
 * server. job121 starts no server, so finish gets null. materialWebPage hosts MaterialFragment in
 * a bare FragmentActivity set up through ShopRun, so that host is torn down too.
 */
package com.priletor.microshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;

import com.calravo.stubserver.StubServer;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calravo.testsupport.ShadowEncryptionHelper;
import com.priletor.basebusiness.BizTestApp;
import com.priletor.basebusiness.photobrow.view.PhotoBrowserActivity;
import com.priletor.microshop.material.MaterialFragment;
import com.priletor.microshop.productdetail.activity.view.QrPromoteActivity;
import com.priletor.microshop.utils.StorageUtils;
import com.priletor.microshop.webview.JsBridge;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.Callable;

/** Jobs 119, 120, 121: the QR poster, the shop JS bridge and the material H5 page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApp.class, shadows = ShadowEncryptionHelper.class, instrumentedPackages = "com.priletor.security")
public class QrAndWebJobsTest {

    /**
     * Null until a test calls ShopRun.start; JUnit makes a new instance per test, so job121 leaves
     * it null, which finish accepts.
     */
    private StubServer server;

    @After
    public void tearDown() {
        ShopRun.finish(server);
    }

    /**
     * Sets up a FragmentActivity through ShopRun.setUp, so finish destroys it, then adds
     * MaterialFragment with product_id 9001 and ad_id ad77 and returns its WebView; job121 expects
     * both values in the loaded URL's query.
     */
    private static WebView materialWebPage() {
        FragmentActivity host = ShopRun.setUp(Robolectric.buildActivity(FragmentActivity.class));
        MaterialFragment fragment = new MaterialFragment();
        Bundle args = new Bundle();
        args.putString("product_id", "9001");
        args.putString("ad_id", "ad77");
        fragment.setArguments(args);
        // commitNow adds the fragment synchronously, so getView is non-null on the next line; a
        // plain commit would stay pending until the looper ran.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return (WebView) fragment.getView().findViewById(R.id.material_webview);
    }

    @Test
    public void job119_qrPosterIsSavedToTheAlbum() throws Exception {
        server = ShopRun.start("1001");
        Bundle extras = new Bundle();
        extras.putString("product_id", "9001");
        extras.putString("track_id", "t1");
        final QrPromoteActivity qr = ShopRun.open("/microshop/product_promote_qr", extras, QrPromoteActivity.class);
        // Waits until the poster view has a controller; ShopRun.await treats null as not ready and
        // runs the main looper between checks.
        ShopRun.await(new Callable<Object>() {
            @Override
            public Object call() {
                return ((SimpleDraweeView) qr.findViewById(R.id.iv_qr_poster)).getController();
            }
        });
        // The save counts as done only once the success toast is the latest one, and the folder is
        // checked after that wait.
        qr.findViewById(R.id.tv_qr_save).performClick();
        ShopRun.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "保存到相册成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // Expects exactly one file in the picshare folder under the storage root; listFiles
        // returns null if the folder does not exist, which would end in an exception rather than a
        // failed assertion.
        File saved = new File(StorageUtils.getRootDir(RuntimeEnvironment.getApplication()), "picshare");
        assertEquals(1, saved.listFiles().length);
    }

    @Test
    public void job120_bridgeOpensTemplatesAndBigImages() throws Exception {
        server = ShopRun.start("1001");
        // The shadow WebView returns the object registered with addJavascriptInterface under this
        // name, so the test calls bridge methods directly, as page script would.
        JsBridge bridge = (JsBridge) shadowOf(materialWebPage()).getJavascriptInterface("CcjJSBridgeInstance");
        // With the CHUCHUITEM type, the JSON argument is expected to reach the started activity's
        // query extra unchanged.
        bridge.callTemplate("CHUCHUITEM", "{\"productId\":\"9002\"}");
        Intent detail = ShopRun.nextStarted();
        assertEquals("{\"productId\":\"9002\"}", detail.getStringExtra("query"));
        // Two image URLs with currentIndex 1 must open PhotoBrowserActivity; only the component
        // class is asserted, not the extras.
        bridge.showBigImages("{\"imgs\":[\"https://img.shop.example/images/9001-1.png\",\"https://img.shop.example/images/9001-2.png\"],\"currentIndex\":1}");
        Intent photos = ShopRun.nextStarted();
        assertEquals(PhotoBrowserActivity.class.getName(), photos.getComponent().getClassName());
    }

    @Test
    public void job121_materialPageLoadsTheMaterialAddress() {
        // Only the URL the WebView was asked to load is read, so no server is started; only its
        // path and query suffix are checked, whatever origin comes before them.
        String url = shadowOf(materialWebPage()).getLastLoadedUrl();
        assertTrue(url, url.endsWith("/details/material.html?product_id=9001&ad_id=ad77"));
    }
}
