/*
 * Drives the app's push handling under Robolectric. The first three tests build the broadcast
 * Xiaomi's push service would send, let the main looper run so the app's receiver handles it, then
 * check what followed: stored token and aliases, notifications shown, or the activity started. The
 * install test instead finds the receivers the manifest declares for the package-replaced action
 * and calls them itself. setUp starts a StubServer through WebRun for user id "1001" before every
 * test, and tearDown stops it after.
 */
package com.calravo.chuchutui.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.calravo.chuchutui.R;
import com.calravo.chuchutui.account.activity.LoginActivity;
import com.calravo.chuchutui.config.AppPrefs;
import com.calravo.chuchutui.start.AppDriver;
import com.calravo.chuchutui.start.StartApp;
import com.calravo.chuchutui.start.ShadowLocalServiceBinding;
import com.calravo.chuchutui.webview.WebRun;
import com.calravo.stubserver.StubServer;
import com.calravo.testsupport.ShadowEncryptionHelper;
import com.calravo.testsupport.ShadowSecurityHelper;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.Serializable;
import java.util.Collections;

/**
 * Jobs 45-48: Xiaomi push registration, pass-through notifications, push clicks and the install
 * receiver. Xiaomi's push service is not here: the tests do its part, handing the app's receiver a
 * message, and no more.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowEncryptionHelper.class, ShadowSecurityHelper.class, ShadowLocalServiceBinding.class},
        instrumentedPackages = "com.priletor.security")
public class PushJobsTest {

    // Local server the app talks to during one test; it is created in setUp and stopped in
    // tearDown, so no server carries over into the next test.
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // The same "1001" is what job45 expects as the only alias bound right after registration.
        server = WebRun.start("1001");
    }

    @After
    public void tearDown() {
        // Stopping here rather than at the end of each test also stops the server when an
        // assertion fails midway.
        server.stop();
    }

    /** What Xiaomi's push service delivers to the app's receiver. */
    private static void fromXiaomi(String extra, Serializable payload, String type) {
        // setPackage limits delivery to this app, so only the app's own receivers for the
        // RECEIVE_MESSAGE action get the intent.
        Intent intent = new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE").setPackage(WebRun.app().getPackageName());
        // The payload goes under the key the caller names ("command" for command messages,
        // "message" for push messages), and "type" tells the receiver which kind it is; job45
        // passes null for it.
        intent.putExtra(extra, payload).putExtra("type", type);
        WebRun.app().sendBroadcast(intent);
        // sendBroadcast only queues delivery on the main looper; idling it runs the receiver and
        // the work it posts, so the caller's checks see their effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // The tests put every push field (title, text, template, query, time window) into this one
    // JSON content string.
    private static MiPushMessage message(String content) {
        MiPushMessage message = new MiPushMessage();
        message.setContent(content);
        return message;
    }

    @Test
    public void job45_registrationSavesTheTokenAndBindsTheUser() {
        // A successful register command: result code 0 and the registration id as its single
        // argument, which the receiver keeps as the push token.
        MiPushCommandMessage register = new MiPushCommandMessage();
        register.setCommand("register");
        register.setResultCode(0);
        register.setCommandArguments(Collections.singletonList("mi-reg-42"));
        fromXiaomi("command", register, null);

        assertEquals("mi-reg-42", AppPrefs.getPushToken(WebRun.app()));
        // The alias list holds exactly the user id the server was started with.
        assertEquals(Collections.singletonList("1001"), MiPushClient.getAllAlias(WebRun.app()));

        // Li Lei signs in with WeChat afterwards: the login binds the push alias to his uid.
        AppDriver driver = new AppDriver(server);
        // WeChat has to be installed before the login screen is opened and its login button
        // clicked, or the WeChat sign-in can't begin.
        StartApp.installWeChat();
        WebRun.click(driver.start(new Intent(WebRun.app(), LoginActivity.class)).findViewById(R.id.login));
        assertTrue(StartApp.answerWeChatSignIn(driver, "auth-code-li-lei"));
        // The alias for the signed-in uid is bound after the login completes, with nothing the
        // test can wait on directly, so it polls for up to 15000 ms for "10001".
        assertTrue(driver.await(() -> MiPushClient.getAllAlias(WebRun.app()).contains("10001"), 15000));
    }

    @Test
    public void job46_passThroughPushIsShownOnlyInsideItsWindowAndOpensItsPage() throws Exception {
        // Both windows come from one clock reading: the first push ended at now-1000, one second
        // ago, and the second stays open until now+60000.
        long now = System.currentTimeMillis();
        NotificationManager notifications = (NotificationManager) WebRun.app().getSystemService(Context.NOTIFICATION_SERVICE);
        // A pass-through push whose window has already closed must leave the notification list
        // empty.
        fromXiaomi("message", message("{\"title\":\"限时秒杀\",\"text\":\"今晚8点开抢\",\"ticker\":\"秒杀\",\"template\":\"WEB\","
                + "\"startTime\":" + (now - 60000) + ",\"endTime\":" + (now - 1000) + "}"), "passthrough");
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());

        // Same push with an open window and a query naming the page to open; the query is itself a
        // JSON string escaped inside the outer JSON.
        fromXiaomi("message", message("{\"title\":\"限时秒杀\",\"text\":\"今晚8点开抢\",\"ticker\":\"秒杀\",\"template\":\"WEB\","
                + "\"query\":\"{\\\"url\\\":\\\"https://h5.web.example/sale.html\\\"}\","
                + "\"startTime\":" + (now - 60000) + ",\"endTime\":" + (now + 60000) + "}"), "passthrough");
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        // The notification body is taken from the push's "text" field.
        assertEquals("今晚8点开抢", shadowOf(shown).getContentText());

        // A tap on it opens the pushed page.
        shown.contentIntent.send();
        // Sending the content intent starts WebViewActivity with the push's query as the "query"
        // extra, so the pushed URL reaches the page.
        Intent page = WebRun.nextStarted();
        assertEquals("com.calravo.chuchutui.webview.activity.WebViewActivity", page.getComponent().getClassName());
        assertTrue(page.getStringExtra("query").contains("sale.html"));

        // One without a template is shown too, and opens home.
        fromXiaomi("message", message("{\"title\":\"签到\",\"text\":\"今日签到\",\"ticker\":\"签到\","
                + "\"startTime\":" + (now - 60000) + ",\"endTime\":" + (now + 60000) + "}"), "passthrough");
        // A push with no template still passes the window check and becomes the second
        // notification; its tap opens MainActivity.
        assertEquals(2, shadowOf(notifications).getAllNotifications().size());
        shadowOf(notifications).getAllNotifications().get(1).contentIntent.send();
        assertEquals("com.calravo.chuchutui.main.MainActivity", WebRun.nextStarted().getComponent().getClassName());
    }

    @Test
    public void job47_clickOpensThePushedPageOrHomeOnBadJson() {
        // A "clicked" message stands for a tap on a notification the push SDK showed itself; with
        // template WEB the web view is opened at once, flagged is_from_push and given
        // back_template as an extra.
        fromXiaomi("message", message("{\"template\":\"WEB\",\"query\":\"{\\\"url\\\":\\\"https://h5.web.example/sale.html\\\"}\","
                + "\"back_template\":\"HOME\"}"), "clicked");
        Intent page = WebRun.nextStarted();
        assertEquals("com.calravo.chuchutui.webview.activity.WebViewActivity", page.getComponent().getClassName());
        assertTrue(page.getBooleanExtra("is_from_push", false));
        assertEquals("HOME", page.getStringExtra("back_template"));

        // Content that is not JSON makes the app open MainActivity instead of failing.
        fromXiaomi("message", message("{not json"), "clicked");
        assertEquals("com.calravo.chuchutui.main.MainActivity", WebRun.nextStarted().getComponent().getClassName());
    }

    @Test
    public void job48_appReplacedIsNoted() {
        // The system's part: its package broadcast goes to the receivers the manifest declares for it
        // (Robolectric drops the filter's <data> scheme, so the test hands it over itself).
        // Another app's update is not ours.
        Intent other = new Intent(Intent.ACTION_PACKAGE_REPLACED, Uri.parse("package:com.example.other"));
        // Each receiver gets another app's package first; the flag must stay at its default false
        // because the update is not this app's.
        for (BroadcastReceiver receiver : shadowOf(WebRun.app()).getReceiversForIntent(other)) {
            receiver.onReceive(WebRun.app(), other);
        }
        assertFalse(PreferenceManager.getDefaultSharedPreferences(WebRun.app()).getBoolean("key_is_apk_download_success", false));
        Intent replaced = new Intent(Intent.ACTION_PACKAGE_REPLACED, Uri.parse("package:" + WebRun.app().getPackageName()));
        for (BroadcastReceiver receiver : shadowOf(WebRun.app()).getReceiversForIntent(replaced)) {
            receiver.onReceive(WebRun.app(), replaced);
        }
        // Only this app's own package makes a receiver set key_is_apk_download_success to true.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(WebRun.app()).getBoolean("key_is_apk_download_success", false));
    }
}
