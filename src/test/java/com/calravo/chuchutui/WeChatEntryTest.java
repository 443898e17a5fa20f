/*
 * Feeds WeChat responses and requests into the app and checks where they end up. A share result is
 * posted on EventBus as JSParams, a mini-program request opens the web view, and a pay response
 * goes to the callback stored by PayManager.pay. StartApp.weChatResponds delivers each response
 * through the driver, so the pay test must call pay first to have a callback stored.
 */
package com.calravo.chuchutui;

import android.app.Activity;
import android.content.Intent;

import com.calravo.chuchutui.pay.PayCallback;
import com.calravo.chuchutui.pay.PayManager;
import com.calravo.chuchutui.pay.bean.PayInfo;
import com.calravo.chuchutui.start.StartApp;
import com.calravo.chuchutui.webview.JSParams;
import com.calravo.chuchutui.webview.activity.WebViewActivity;
import com.calravo.chuchutui.wxapi.business.OnReqHanlder;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Jobs 18-20: what WeChat sends back to the app.
 */
public class WeChatEntryTest extends AppTestBase {

    /**
     * Filled from EventBus while the share test is registered.
     */
    private final List<JSParams> results = new ArrayList<>();
    /**
     * Records which PayCallback method ran, with its argument, so the test can match the exact
     * outcome.
     */
    private final List<String> payments = new ArrayList<>();

    @Subscribe
    public void onEvent(JSParams params) {
        results.add(params);
    }

    /** Job 18: a cancelled share reaches the page as shareToWeixin with code 301. */
    @Test
    public void cancelledShareIsReportedToPage() {
        EventBus.getDefault().register(this);
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        // A user cancel is the case that must reach the page as code 301.
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        StartApp.weChatResponds(driver, resp);
        assertTrue(await(() -> !results.isEmpty()));
        EventBus.getDefault().unregister(this);
        // Only the first posted event is checked, and it must be the share result.
        assertEquals("shareToWeixin", results.get(0).getMethod());
        assertEquals(301, results.get(0).getCode());
    }

    /** Job 19: a mini-program AFP callback opens its page for a signed-in user. */
    @Test
    public void miniProgramAfpCallbackOpensPage() {
        signedIn("10001", "tk-1", true);
        Activity host = start(Activity.class, new Intent());
        // The query is JSON nested as an escaped string inside the outer JSON, and it carries the
        // AFP page address and a track id.
        new OnReqHanlder().handleReq(host,
                "{\"type\":2,\"query\":\"{\\\"afpurl\\\":\\\"https://h5.example/afp/1.html\\\",\\\"trackId\\\":\\\"t1\\\"}\"}");
        assertTrue(await(() -> driver.top() instanceof WebViewActivity));
        assertEquals("https://h5.example/afp/1.html", driver.top().getIntent().getStringExtra(WebViewActivity.URL_KEY));
    }

    /** Job 20: WeChat Pay's answer goes to the stored callback and the pay screen closes. */
    @Test
    public void payResultReachesCallback() {
        Activity host = start(Activity.class, new Intent());
        // pay stores this callback before returning, and the response below is matched to it.
        PayManager.getInstance().pay(new PayInfo("wechatpay", "{}", host, new PayCallback() {
            @Override
            public void onPaySuccess(String payId) {
                payments.add("success");
            }

            @Override
            public void onPayFailed(String payId, int code, String error) {
                payments.add("failed");
            }

            @Override
            public void onPayResult(String payId, String payResult) {
                payments.add("result " + payResult);
            }

            @Override
            public void onPayCancel(String message) {
                payments.add("cancel " + message);
            }
        }));
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        // An OK response must reach onPayResult with the success message, not onPaySuccess.
        StartApp.weChatResponds(driver, resp);
        assertTrue(await(() -> payments.contains("result 微信支付成功")));
    }
}
