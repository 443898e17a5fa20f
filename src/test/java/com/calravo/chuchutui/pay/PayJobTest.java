/*
 * Drives a WeChat Pay round trip under Robolectric. A web page's bridge call asks for payment, and
 * the test checks the request that goes to WeChat's package. It then plays WeChat's answer back
 * into the app's pay entry activity and reads the script the web view ran last. WebRun opens the
 * page, hands out started intents and gives access to the application. The main looper is idled
 * after each step because the bridge and the result handling post their work there; without the
 * idles the next assertion would see earlier state.
 */
package com.calravo.chuchutui.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.calravo.chuchutui.R;
import com.calravo.chuchutui.start.ShadowLocalServiceBinding;
import com.calravo.chuchutui.webview.JsBridge;
import com.calravo.chuchutui.webview.WebRun;
import com.calravo.chuchutui.webview.activity.WebViewActivity;
import com.calravo.chuchutui.webview.webviewFragment.MainWebViewFragment;
import com.calravo.stubserver.StubServer;
import com.calravo.testsupport.ShadowEncryptionHelper;
import com.calravo.testsupport.ShadowSecurityHelper;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 53: a page pays with WeChat Pay and hears the result. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowEncryptionHelper.class, ShadowSecurityHelper.class, ShadowLocalServiceBinding.class},
        instrumentedPackages = "com.priletor.security")
public class PayJobTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Each test gets a fresh server started with "1001", and tearDown stops it, so no server
        // state carries from one test to the next.
        server = WebRun.start("1001");
        // WeChat is installed before the test, and the pay request is later expected to go to
        // package com.tencent.mm.
        WebRun.installWeChat();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void job53_weChatPayFromThePageAndItsResultGoBackToThePage() {
        Bundle extras = new Bundle();
        extras.putString("web_url", "https://h5.web.example/order/pay.html");
        WebViewActivity page = WebRun.open("/web/", extras, WebViewActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        MainWebViewFragment fragment = WebRun.fragment(page, MainWebViewFragment.class);
        // This is the object the page's scripts call, looked up under the name it was registered
        // with on the web view.
        JsBridge bridge = (JsBridge) shadowOf(fragment.getWebView()).getJavascriptInterface("CcjJSBridgeInstance");
        // The app id comes from the app's own resources, so the order and WeChat's reply name the
        // same id the app uses.
        String appId = page.getString(R.string.wx_app_id);
        // order_info is a JSON string nested inside the JSON, hence the doubled escapes; its
        // prepayid and package are expected back in the PayReq read below.
        bridge.pay("{\"pay_type\":\"wechatpay\",\"order_info\":\"{\\\"appid\\\":\\\"" + appId + "\\\",\\\"partnerid\\\":\\\"1900001\\\","
                + "\\\"prepayid\\\":\\\"wx2024pre1\\\",\\\"noncestr\\\":\\\"n1\\\",\\\"timestamp\\\":\\\"1700000000\\\","
                + "\\\"package\\\":\\\"Sign=WXPay\\\",\\\"sign\\\":\\\"s1\\\"}\"}");
        shadowOf(Looper.getMainLooper()).idle();

        Intent weChat = WebRun.nextStarted();
        assertEquals("com.tencent.mm", weChat.getComponent().getPackageName());
        PayReq req = new PayReq();
        req.fromBundle(weChat.getExtras());
        assertEquals("wx2024pre1", req.prepayId);
        assertEquals("Sign=WXPay", req.packageValue);

        // WeChat's part: it returns the pay result to the app's WXPayEntryActivity.
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.prepayId = req.prepayId;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // The SDK's token key is added beside the response fields, and the target is the package
        // plus ".wxapi.WXPayEntryActivity"; send is expected to start that activity.
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = page.getPackageName();
        args.targetClassName = page.getPackageName() + ".wxapi.WXPayEntryActivity";
        args.bundle = bundle;
        args.content = "weixin://sendresp?appid=" + appId;
        MMessageActV2.send(WebRun.app(), args);
        Intent result = WebRun.nextStarted();
        // Robolectric only queues the started intent, so it is built into its activity by hand;
        // setup runs create, start and resume.
        Activity entry = Robolectric.buildActivity(activityClass(result), result).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The entry screen must close itself and pass code 0 with the success text to the page
        // through cctClientCallBack.
        assertTrue(entry.isFinishing());
        assertTrue(shadowOf(fragment.getWebView()).getLastEvaluatedJavascript()
                .contains("cctClientCallBack(\"pay\",0,\"微信支付成功\")"));
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // An unknown class name fails the test as an AssertionError instead of a checked
            // exception.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
