/*
 * Runs the whole app on demand and plays the WeChat side of its sign-in. startServers does nothing
 * unless the start property is true; otherwise it starts StubServer and points app.route.hosts at
 * its origin before the app launches. start launches the app through AppDriver, waits for the
 * login activity and clicks its login button. It then answers the app's SendAuth request with the
 * first auth code listed in the app data. installWeChat has to come before the tap, and
 * weChatResponds builds the bundle that answerWeChatSignIn's response is carried in.
 */
package com.calravo.chuchutui.start;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calravo.stubserver.StubServer;
import com.calravo.testsupport.ShadowEncryptionHelper;
import com.calravo.testsupport.ShadowSecurityHelper;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The start: runs the app under Robolectric from its manifest, against the stand-in servers on
 * loopback (data in stubs/data), and prints each screen it reaches. Only when asked:
 * {@code mvn test -Dtest=StartApp -Dstart=true}; other runs skip it.
 * <p>
 * The device has WeChat installed. When the login screen is shown, the user taps "log in with
 * WeChat"; the app's SendAuth request goes to WeChat, and the run does WeChat's part of the
 * sign-in: it returns the auth code of the user in the data file to the app's WXEntryActivity,
 * the way WeChat answers that request, and nothing more.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowEncryptionHelper.class, ShadowSecurityHelper.class, ShadowLocalServiceBinding.class},
        instrumentedPackages = "com.priletor.security")
public class StartApp {

    private static final String WECHAT_PACKAGE = "com.tencent.mm";
    // Static because the @BeforeClass and @AfterClass methods are static; it stays null when the
    // run is skipped, which stopServers checks.
    private static StubServer server;

    @BeforeClass
    public static void startServers() throws Exception {
        // A failed assumption marks the class as skipped rather than failed, before any server is
        // started.
        Assume.assumeTrue("the start runs with -Dstart=true", Boolean.getBoolean("start"));
        // Port 0 by default lets the server pick a free port; start.port and start.data override
        // the port and the data directory.
        server = StubServer.start(Integer.getInteger("start.port", 0), new File(System.getProperty("start.data", "stubs/data")));
        // Set before launch so the app sends its requests to the local server's origin.
        System.setProperty("app.route.hosts", server.origin());
    }

    @AfterClass
    public static void stopServers() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void start() {
        AppDriver driver = new AppDriver(server);
        installWeChat();
        driver.say("[start] servers at " + server.origin());
        driver.launch();
        // runUntil gives null when LoginActivity is not reached within start.timeout ms (20000 by
        // default); the run then skips the sign-in and only settles.
        Activity login = driver.runUntil("com.calravo.chuchutui.account.activity.LoginActivity", Long.getLong("start.timeout", 20000));
        if (login != null) {
            View button = login.findViewById(com.calravo.chuchutui.R.id.login);
            List<String> label = new ArrayList<>();
            AppDriver.collectTexts(button, label);
            driver.say("[user] taps \"" + String.join(" ", label) + "\"");
            button.performClick();
            // Takes the first key of the wechat.codes object in the app data; with an empty codes
            // object, next() throws NoSuchElementException.
            String code = server.data("app").getJSONObject("wechat").getJSONObject("codes").keySet().iterator().next();
            answerWeChatSignIn(driver, code);
        }
        // Lets background work run for start.settle ms (8000 by default) before the count of
        // served requests is printed.
        driver.settle(Long.getLong("start.settle", 8000));
        driver.say("[start] requests served: " + server.requests());
    }

    /**
     * A phone with WeChat on it, signed with WeChat's certificate: the one the WeChat SDK compares
     * the installed package's signature with before it sends WeChat anything.
     */
    public static void installWeChat() {
        try {
            com.calravo.chuchutui.webview.WebRun.installWeChat();
        } catch (Exception e) {
            // Wrapped unchecked, so callers need not declare the reflection exceptions
            // WebRun.installWeChat can throw.
            throw new IllegalStateException(e);
        }
    }

    /**
     * WeChat's answer to the SendAuth request the app sent it: the auth code of a user who signed
     * in, with the request's state. False when the app sent WeChat no request.
     */
    public static boolean answerWeChatSignIn(AppDriver driver, String code) {
        // Polls for up to 5000 ms for an intent sent to WeChat's package; the request is then
        // rebuilt from that same intent's extras.
        if (!driver.await(() -> driver.sentTo(WECHAT_PACKAGE) != null, 5000)) {
            driver.say("[wechat] no sign-in request reached WeChat");
            return false;
        }
        SendAuth.Req req = new SendAuth.Req(driver.sentTo(WECHAT_PACKAGE).getExtras());
        driver.say("[wechat] sign-in asked (scope " + req.scope + "); returns the code to "
                + driver.app().getPackageName() + ".wxapi.WXEntryActivity");
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        // state and transaction are copied from the request, so the app can match this response to
        // the request it sent.
        resp.state = req.state;
        resp.transaction = req.transaction;
        weChatResponds(driver, resp);
        return true;
    }

    /**
     * A WeChat response (auth, share or pay result) sent to the app's entry activity through the
     * SDK's message channel, as WeChat sends it.
     */
    public static void weChatResponds(AppDriver driver, BaseResp resp) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = driver.app().getPackageName();
        // Only pay results name a target class (WXPayEntryActivity); every other response leaves
        // targetClassName unset.
        if (resp.getType() == com.tencent.mm.opensdk.constants.ConstantsAPI.COMMAND_PAY_BY_WX) {
            args.targetClassName = driver.app().getPackageName() + ".wxapi.WXPayEntryActivity";
        }
        args.bundle = bundle;
        // The appid in the content is the app's own wx_app_id string resource.
        args.content = "weixin://sendresp?appid=" + driver.app().getString(com.calravo.chuchutui.R.string.wx_app_id);
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK.
        args.flags = Intent.FLAG_ACTIVITY_NEW_TASK;
        MMessageActV2.send(driver.app(), args);
    }
}
