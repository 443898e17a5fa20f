package com.priletor.imgroupchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.calravo.stubserver.StubServer;
import com.calravo.testsupport.ShadowEncryptionHelper;
import com.priletor.basebusiness.BizTestApp;
import com.priletor.core.BaseApplication;
import com.priletor.core.network.client.ApiClient;
import com.priletor.imgroupchat.conversation.manager.ChatUserManager;
import com.priletor.imgroupchat.event.MessageEventDispatcher;
import com.priletor.imgroupchat.login.IMSdkInitializer;
import com.priletor.imgroupchat.login.LoginBusiness;
import com.tencent.imsdk.IMStandIn;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.message.TIMConversationExt;
import com.tencent.imsdk.ext.message.TIMMessageExt;
import com.tencent.imsdk.ext.message.TIMMessageLocator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Jobs 76, 84, 105: IM login, the revoke time limit and the message relay, on the IM stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApp.class, shadows = ShadowEncryptionHelper.class,
        instrumentedPackages = "com.priletor.security")
public class GroupChatImTest {
    private StubServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        IMStandIn.reset();
        server = StubServer.start(0, new File("stubs/data"));
        context = BaseApplication.getAppContext();
        IMSdkInitializer.init2(context, 0);
        TIMManager.getInstance().setUserConfig(MessageEventDispatcher.getInstance().wrapUserConfig(new TIMUserConfig()));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static void await(AtomicReference<?> result) throws InterruptedException {
        for (int i = 0; i < 500 && result.get() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    static void loginDirectly() throws InterruptedException {
        final AtomicReference<String> result = new AtomicReference<>();
        TIMManager.getInstance().login("mryt_10001", IMStandIn.userSig(1400000001, "mryt_10001"), new TIMCallBack() {
            public void onError(int code, String desc) { result.set("error " + code); }
            public void onSuccess() { result.set("ok"); }
        });
        await(result);
        assertEquals("ok", result.get());
    }

    @Test
    public void job76_loginFetchesTheUserSignThenLogsIn() throws Exception {
        final String origin = server.origin();
        OkHttpClient routed = new OkHttpClient.Builder().addInterceptor(chain -> {
            Request r = chain.request();
            HttpUrl to = HttpUrl.parse(origin + r.url().encodedPath() + (r.url().encodedQuery() == null ? "" : "?" + r.url().encodedQuery()));
            return chain.proceed(r.newBuilder().url(to).header("X-Forwarded-Host", r.url().host()).build());
        }).build();
        ApiClient client = new ApiClient.Builder().context(context).setCheckNetwork(false).setCacheEnabled(false)
                .client(routed).build();
        final AtomicReference<String> result = new AtomicReference<>();
        LoginBusiness.loginWithUserSign(context, "10001", client, new TIMCallBack() {
            public void onError(int code, String desc) { result.set("error " + code); }
            public void onSuccess() { result.set("ok"); }
        });
        await(result);
        assertEquals("ok", result.get());
        assertEquals("mryt_10001", TIMManager.getInstance().getLoginUser());
        assertEquals("mryt_10001", ChatUserManager.getInstance().getIdentifier(context));
    }

    @Test
    public void job84_revokePastTwoMinutesFailsWith10031() throws Exception {
        loginDirectly();
        TIMConversation c2c = TIMManager.getInstance().getConversation(TIMConversationType.C2C, "mryt_10002");
        final AtomicReference<List<TIMMessage>> page = new AtomicReference<>();
        new TIMConversationExt(c2c).getMessage(1, null, new TIMValueCallBack<List<TIMMessage>>() {
            public void onError(int code, String desc) { }
            public void onSuccess(List<TIMMessage> msgs) { page.set(msgs); }
        });
        await(page);
        final AtomicReference<Integer> code = new AtomicReference<>();
        new TIMConversationExt(c2c).revokeMessage(page.get().get(0), new TIMCallBack() {
            public void onError(int c, String desc) { code.set(c); }
            public void onSuccess() { code.set(0); }
        });
        await(code);
        assertEquals(Integer.valueOf(10031), code.get());
        assertTrue(new TIMMessageExt(page.get().get(0)).remove());
    }

    @Test
    public void job105_newAndRevokedMessagesAreRelayed() throws Exception {
        loginDirectly();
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
            IMStandIn.get().deliver("mryt_10002", TIMConversationType.Group, "@TGS#group1", incoming);
            final TIMMessage mine = new TIMMessage();
            mine.addElement(text);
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
            await(done);
            ShadowLooper.idleMainLooper();
            assertEquals("revoked", done.get());
            assertEquals(2, relayed.size());
            assertEquals("@TGS#group1", ((TIMMessage) relayed.get(0)).getConversation().getPeer());
            assertEquals("新品到了", ((TIMTextElem) ((TIMMessage) relayed.get(0)).getElement(0)).getText());
            assertTrue(new TIMMessageExt(mine).checkEquals((TIMMessageLocator) relayed.get(1)));
        } finally {
            MessageEventDispatcher.getInstance().deleteObserver(observer);
        }
    }
}
