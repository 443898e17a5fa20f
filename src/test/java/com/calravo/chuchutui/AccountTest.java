/*
 * Drives sign-in flows of the whole app against the stub server. It covers WeChat sign-in up to
 * the recommender confirmation screen, login with a destination, logout, the hidden diagnosis
 * entry, and binding to a guider either by confirming or by invite code. Several tests share
 * signInWithWeChat, which sets up WeChat through StartApp, taps login, has StartApp answer with a
 * code, and waits until the confirmation screen is on top. Results are read through UserSession,
 * the preference store, the server's request log, and the AccountEvents collected while this test
 * is registered on EventBus.
 */
package com.calravo.chuchutui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.calravo.chuchutui.account.activity.ConfirmRecPersonActivity;
import com.calravo.chuchutui.account.activity.LoginActivity;
import com.calravo.chuchutui.account.activity.UpdateRecPersonActivity;
import com.calravo.chuchutui.account.event.AccountEvent;
import com.calravo.chuchutui.account.session.UserSession;
import com.calravo.chuchutui.main.MainActivity;
import com.calravo.chuchutui.networkdiagnose.NetworkDiagnoseActivity;
import com.calravo.chuchutui.start.StartApp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Jobs 12-17: sign-in with WeChat and the recommender.
 */
public class AccountTest extends AppTestBase {

    /**
     * Only onEvent fills this, and only while a test has registered on EventBus. JUnit makes a new
     * instance for each test method, so every test starts with an empty list.
     */
    private final List<AccountEvent> events = new ArrayList<>();

    @Subscribe
    public void onEvent(AccountEvent event) {
        events.add(event);
    }

    /** Li Lei taps "log in with WeChat" and WeChat returns his code; the app lands on the recommender screen. */
    private ConfirmRecPersonActivity signInWithWeChat() {
        StartApp.installWeChat();
        start(LoginActivity.class, new Intent()).findViewById(R.id.login).performClick();
        // The returned flag is asserted, so a sign-in that gets no answer fails here and not in
        // the wait below.
        assertTrue(StartApp.answerWeChatSignIn(driver, "auth-code-li-lei"));
        // await polls for up to 15 s, as set in AppTestBase.
        assertTrue(await(() -> driver.top() instanceof ConfirmRecPersonActivity));
        return (ConfirmRecPersonActivity) driver.top();
    }

    /** Job 12: WeChat's code becomes a session (token, uid, profiles) and LOGIN_SUCCESS. */
    @Test
    public void weChatSignInSavesSession() {
        // Registered only around the sign-in, and unregistered again before the assertions run.
        EventBus.getDefault().register(this);
        signInWithWeChat();
        EventBus.getDefault().unregister(this);
        assertTrue(UserSession.isLoggedIn());
        // The uid comes from the server's reply in the stub data.
        assertEquals("10001", UserSession.getUid());
        assertTrue(prefs().getString("WX_USER_INFO_KEY", "").contains("union-li-lei"));
        assertTrue(events.contains(AccountEvent.LOGIN_SUCCESS));
        // The log entry must match this method and path string exactly.
        assertTrue(requested("POST passport-api.example/api.php"));
    }

    /** Job 13: login with a destination logs out and opens login in a cleared task with the destination. */
    @Test
    public void loginWithDestinationLogsOut() {
        // Starts from a bound user who is already signed in, so that the logout can be seen.
        signedIn("10001", "tk-1", true);
        Bundle dest = new Bundle();
        dest.putString("id", "5");
        LoginActivity.startWithDest("/microshop/product_detail", dest);
        assertTrue(await(() -> driver.top() instanceof LoginActivity));
        Intent intent = driver.top().getIntent();
        assertEquals("/microshop/product_detail", intent.getStringExtra("DEST_PAGE_PATH"));
        assertEquals("5", intent.getBundleExtra("DEST_PAGE_BUNDLE").getString("id"));
        // The clear-task flag shows that login replaced the whole task.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(!UserSession.isLoggedIn());
    }

    /** Job 14: logout clears the session but keeps the cached profile. */
    @Test
    public void logoutClearsSession() {
        signedIn("10001", "tk-1", true);
        // A cached profile written before logout, which the last assertion expects to survive it.
        prefs().putString("user_info_key", "{}");
        UserSession.logout();
        // Logout leaves the token and the uid as empty strings, not null.
        assertEquals("", UserSession.getToken());
        assertEquals("", UserSession.getUid());
        assertTrue(!UserSession.isUserBind());
        assertEquals("{}", prefs().getString("user_info_key", ""));
    }

    /** Job 15: five quick taps on the logo open the network diagnosis. */
    @Test
    public void fiveLogoTapsOpenDiagnosis() {
        LoginActivity login = (LoginActivity) start(LoginActivity.class, new Intent());
        // The taps come back to back, with no looper time between them.
        for (int i = 0; i < 5; i++) {
            login.findViewById(R.id.image_view).performClick();
        }
        assertTrue(await(() -> driver.top() instanceof NetworkDiagnoseActivity));
    }

    /** Job 16: the recommender screen shows the guider; confirming binds the user and opens home. */
    @Test
    public void confirmRecommenderBindsAndOpensHome() {
        ConfirmRecPersonActivity confirm = signInWithWeChat();
        // The name shown is the guider's nick name from the sign-in reply in the stub data.
        assertEquals("Han Meimei", ((TextView) confirm.findViewById(R.id.tv_nick_name)).getText().toString());
        confirm.findViewById(R.id.tv_confirm).performClick();
        assertTrue(await(() -> driver.find(MainActivity.class) != null));
        assertTrue(UserSession.isUserBind());
        // lock_status 1 in the stored guider_info marks the binding in the cached profile.
        assertEquals(1, JSON.parseObject(prefs().getString("user_info_key", "")).getJSONObject("guider_info").getIntValue("lock_status"));
    }

    /** Job 17: an empty invite code is refused; a valid one binds to that guider. */
    @Test
    public void inviteCodeBindsToItsGuider() {
        signInWithWeChat().findViewById(R.id.tv_modification).performClick();
        assertTrue(await(() -> driver.top() instanceof UpdateRecPersonActivity));
        UpdateRecPersonActivity edit = (UpdateRecPersonActivity) driver.top();
        // The first tap comes with the code field still empty, which must raise the no-empty-code
        // toast.
        edit.findViewById(R.id.tv_next).performClick();
        assertEquals(edit.getString(R.string.no_empty_rec_code), ShadowToast.getTextOfLatestToast());
        driver.step();
        ((EditText) edit.findViewById(R.id.et_rec_code)).setText("WF2024");
        // A second tap with the code filled in; the stored guider must then be the one that code
        // belongs to.
        edit.findViewById(R.id.tv_next).performClick();
        assertTrue(await(() -> driver.find(MainActivity.class) != null));
        assertEquals("Wang Fang", JSON.parseObject(prefs().getString("user_info_key", ""))
                .getJSONObject("guider_info").getString("nick_name"));
    }
}
