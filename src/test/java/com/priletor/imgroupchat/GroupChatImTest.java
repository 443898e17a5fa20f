/*
 * Checks the IM wiring outside any chat screen: logging in through ImManager with the sign the
 * server hands out, relaying incoming and revoked messages through MessageEventDispatcher, and
 * showing the offline dialog after the same user signs in a second time. Every test begins with
 * ImScreens.start(). Login and relay results arrive asynchronously, so tests use await on the
 * logged-in user or on the relayed events before asserting.
 */
package com.priletor.imgroupchat;

import static com.priletor.imgroupchat.ImScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calravo.testsupport.ShadowEncryptionHelper;
import com.priletor.imgroupchat.conversation.manager.ChatUserManager;
import com.priletor.imgroupchat.event.MessageEventDispatcher;
import com.tencent.imsdk.IMStandIn;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.calravo.chuchutui.im.ImManager;
import com.calravo.chuchutui.im.widget.dialog.DialogActivity;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.message.TIMConversationExt;
import com.tencent.imsdk.ext.message.TIMMessageExt;
import com.tencent.imsdk.ext.message.TIMMessageLocator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Jobs 76, 105, 106: IM login with the user sign from the server, the relay of new and revoked messages,
 * and the offline dialog when the same user signs in elsewhere.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowEncryptionHelper.class, com.calravo.testsupport.ShadowSecurityHelper.class,
        com.calravo.chuchutui.start.ShadowLocalServiceBinding.class}, instrumentedPackages = "com.priletor.security")
public class GroupChatImTest {

    @Before
    public void setUp() throws Exception {
        start();
    }

    @Test
    public void job76_loginFetchesTheUserSignThenLogsIn() throws Exception {
        // the app signs its user in to IM (uid 10001) with the sign the server hands out
        ImManager.getInstance().login();
        // Login finishes asynchronously, so the logged-in user is polled rather than read straight
        // after login().
        await(() -> "mryt_10001".equals(TIMManager.getInstance().getLoginUser()));
        assertEquals("mryt_10001", ChatUserManager.getInstance().getIdentifier(context));
        // The server's recorded requests show that the sign was fetched by a POST to usersign/get
        // on the API host.
        assertTrue(server.requests().contains("POST groupchat-api.example/usersign/get"));
    }

    @Test
    public void job105_newAndRevokedMessagesAreRelayed() throws Exception {
        login("mryt_10001");
        // The dispatcher is a java.util.Observable, and every argument it passes to update is
        // collected in arrival order.
        final List<Object> relayed = new ArrayList<>();
        Observer observer = new Observer() {
            public void update(Observable o, Object arg) { relayed.add(arg); }
        };
        MessageEventDispatcher.getInstance().addObserver(observer);
        try {
            TIMMessage incoming = new TIMMessage();
            TIMTextElem text = new TIMTextElem();
            text.setText("新品到了");
            incoming.addElement(text);
            // An incoming text from another user arrives first. Then a message of the test's own
            // is sent and, once sent, revoked.
            IMStandIn.get().deliver("mryt_10002", TIMConversationType.Group, "@TGS#group1", incoming);
            final TIMMessage mine = new TIMMessage();
            mine.addElement(text);
            // done ends up holding either the SDK's error code on any failure or "revoked". The
            // wait below therefore also ends on errors, and the assertion then shows the code.
            final AtomicReference<Object> done = new AtomicReference<>();
            final TIMConversation group = TIMManager.getInstance().getConversation(TIMConversationType.Group, "@TGS#group1");
            group.sendMessage(mine, new TIMValueCallBack<TIMMessage>() {
                public void onError(int code, String desc) { done.set(code); }
                public void onSuccess(TIMMessage m) {
                    new TIMConversationExt(group).revokeMessage(m, new TIMCallBack() {
                        public void onError(int code, String desc) { done.set(code); }
                        public void onSuccess() { done.set("revoked"); }
                    });
                }
            });
            // Two relayed items are expected: the incoming TIMMessage, then the TIMMessageLocator
            // of the revoked message. With only two relayed, the sent message itself is not one of
            // them.
            await(() -> done.get() != null && relayed.size() == 2);
            assertEquals("revoked", done.get());
            assertEquals("@TGS#group1", ((TIMMessage) relayed.get(0)).getConversation().getPeer());
            assertEquals("新品到了", ((TIMTextElem) ((TIMMessage) relayed.get(0)).getElement(0)).getText());
            assertTrue(new TIMMessageExt(mine).checkEquals((TIMMessageLocator) relayed.get(1)));
        } finally {
            // MessageEventDispatcher is a shared singleton, so the observer is removed even when
            // an assertion fails.
            MessageEventDispatcher.getInstance().deleteObserver(observer);
        }
    }

    /** Job 106: the same user signing in on another device forces the app offline; the dialog tells it until confirmed. */
    @Test
    public void job106_secondSignInOpensTheOfflineDialog() throws Exception {
        // the app's start: the IM SDK set up with the app's user config, and its user (uid 10001) signed in
        ImManager.getInstance().init();
        await(() -> "mryt_10001".equals(TIMManager.getInstance().getLoginUser()));
        // Signing the same user in again after init is the second sign-in that forces the app
        // offline and starts the dialog.
        login("mryt_10001");
        DialogActivity dialog = openStarted(DialogActivity.class);
        assertEquals("您的账号已在其他设备登录，当前设备已下线|确定|", texts(dialog.findViewById(android.R.id.content)));
        clickText(dialog.getWindow().getDecorView(), "确定");
        // Confirming finishes the dialog activity.
        assertTrue(dialog.isFinishing());
    }
}
