/*
 * Runs the message centre under Robolectric. Each test starts a stub server through WebRun for a
 * given user id, and shadows replace the encryption, security and local service binding classes.
 * The first test checks a VIP user's pager, notice and consult button, and that recreating the
 * screen does not add a second content fragment. The second logs into IM, waits for the
 * conversation list to show its four rows, opens the group chat and checks that a newly delivered
 * message reaches its presenter. server is assigned inside each test and stopped in tearDown.
 */
package com.calravo.chuchutui.messagecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.calravo.chuchutui.R;
import com.calravo.chuchutui.im.chuchuim.ChuChuTuiChatActivity;
import com.calravo.chuchutui.im.chuchuim.ChuChuTuiConversationFragment;
import com.calravo.chuchutui.im.messagecenter.activity.view.MessageCenterActivity;
import com.calravo.chuchutui.start.ShadowLocalServiceBinding;
import com.calravo.chuchutui.webview.WebRun;
import com.calravo.stubserver.StubServer;
import com.calravo.testsupport.Finger;
import com.calravo.testsupport.ShadowEncryptionHelper;
import com.calravo.testsupport.ShadowSecurityHelper;
import com.priletor.imgroupchat.conversation.fragment.IMMsgCSFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

/** Jobs 41 and 104: the message centre and its VIP service page. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowEncryptionHelper.class, ShadowSecurityHelper.class, ShadowLocalServiceBinding.class},
        instrumentedPackages = "com.priletor.security")
public class MessageCenterJobsTest {

    // Assigned at the start of each test and stopped after it by tearDown.
    private StubServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void job41_vipUserGetsTheServicePageBeforeTheConversations() throws Exception {
        // Starts the stub server for user 1001, whom this test expects to be served as a VIP.
        server = WebRun.start("1001");
        MessageCenterActivity activity = Robolectric.buildActivity(MessageCenterActivity.class,
                new Intent(WebRun.app(), MessageCenterActivity.class)).setup().get();
        final ViewPager pager = (ViewPager) activity.findViewById(R.id.message_center_pager);
        // The adapter is set only after the activity is set up, so the test waits for it before
        // reading the pages.
        WebRun.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return pager.getAdapter() != null;
            }
        });
        // There must be two pages: the service page first, and the conversations page second, tied
        // to the official customer-service id.
        assertEquals(2, pager.getAdapter().getCount());
        assertTrue(((com.calravo.chuchutui.im.messagecenter.fragment.adapter.MessageCenterViewPagerAdapter) pager.getAdapter())
                .getItem(0) instanceof IMMsgCSFragment);
        assertEquals("cs_official", ((com.calravo.chuchutui.im.messagecenter.fragment.adapter.MessageCenterViewPagerAdapter) pager.getAdapter())
                .getItem(1).getArguments().getString("official_service_customer_id"));
        assertEquals("您的专属客服已就位", ((TextView) activity.findViewById(R.id.message_center_notice)).getText().toString());
        // the conversations page's consult button opens the official customer-service chat
        pager.setCurrentItem(1, false);
        final ChuChuTuiConversationFragment page = (ChuChuTuiConversationFragment)
                ((com.calravo.chuchutui.im.messagecenter.fragment.adapter.MessageCenterViewPagerAdapter) pager.getAdapter()).getItem(1);
        // Waits for the consult button to exist before tapping it.
        Finger.tap(WebRun.await(() -> page.consultButton));
        // Only the started intent is checked; the chat screen itself is not created.
        Intent chat = WebRun.nextStarted();
        assertEquals(ChuChuTuiChatActivity.class.getName(), chat.getComponent().getClassName());
        assertTrue(chat.getStringExtra("query").contains("\"targetId\":\"cs_official\""));

        // turned, the screen gets its page back and adds no second one
        MessageCenterActivity turned = Robolectric.buildActivity(MessageCenterActivity.class,
                new Intent(WebRun.app(), MessageCenterActivity.class)).setup().recreate().get();
        int pages = 0;
        for (android.support.v4.app.Fragment fragment : turned.getSupportFragmentManager().getFragments()) {
            pages += fragment.getId() == R.id.fragment_content ? 1 : 0;
        }
        assertEquals(1, pages);
    }

    /**
     * Job 104 through the app: the VIP page lists the latest pending join request and friend request with
     * their counts, then the user's IM conversations (one-to-one ones by the user's nickname); a group
     * opens its chat.
     */
    @Test
    public void job104_vipConversationListOpensTheGroupChat() throws Exception {
        server = WebRun.start("10001");
        // IM login must finish before the activity opens, so the wait below polls the SDK's login
        // user.
        com.calravo.chuchutui.im.ImManager.getInstance().login();
        WebRun.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !android.text.TextUtils.isEmpty(com.tencent.imsdk.TIMManager.getInstance().getLoginUser());
            }
        });
        MessageCenterActivity activity = Robolectric.buildActivity(MessageCenterActivity.class,
                new Intent(WebRun.app(), MessageCenterActivity.class)).setup().get();
        // Polls until the list exists, has exactly four rows and shows both an expected request
        // row and an expected conversation row; a null return means not yet.
        final android.support.v7.widget.RecyclerView list = WebRun.await(new Callable<android.support.v7.widget.RecyclerView>() {
            @Override
            public android.support.v7.widget.RecyclerView call() {
                // the pager makes its pages at layout
                android.view.View root = activity.getWindow().getDecorView();
                // Measures and lays out the decor view at 1080 by 1920 on every poll, because the
                // pager makes its pages only at layout.
                root.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                        android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
                root.layout(0, 0, 1080, 1920);
                android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) activity.findViewById(R.id.conversation_list);
                // Also returns null while the list is not inflated yet.
                if (list == null || list.getAdapter().getItemCount() != 4) {
                    return null;
                }
                java.util.List<String> shown = new java.util.ArrayList<>();
                com.calravo.chuchutui.start.AppDriver.collectTexts(list, shown);
                return shown.contains("阿杰 (1)") && shown.contains("小李 申请加入 爆款分享群") ? list : null;
            }
        });
        // each with its count and latest request, or its unread count and last message
        java.util.List<String> shown = new java.util.ArrayList<>();
        com.calravo.chuchutui.start.AppDriver.collectTexts(list, shown);
        // The expected order is join requests, then friend requests, then the conversations, each
        // a title with its count followed by its latest line.
        assertEquals("[入群申请 (1), 小李 申请加入 爆款分享群, 好友申请 (1), 王小二：你好，我是王小二, 阿杰 (1), 在的, 爆款分享群 (2), 收到]",
                shown.toString());
        // The fourth row is the group conversation.
        list.getChildAt(3).performClick();
        com.priletor.imgroupchat.groupchat.IMChatActivity chat = WebRun.startNext(com.priletor.imgroupchat.groupchat.IMChatActivity.class);
        // The presenter is read through reflection from BaseMVPActivity's field named presenter,
        // so renaming that field breaks this test.
        java.lang.reflect.Field field = com.priletor.core.mvp.v.activity.BaseMVPActivity.class.getDeclaredField("presenter");
        field.setAccessible(true);
        final com.priletor.imgroupchat.groupchat.presenter.GroupChatPresenter presenter =
                (com.priletor.imgroupchat.groupchat.presenter.GroupChatPresenter) field.get(chat);
        WebRun.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The group has two messages loaded before the new one arrives.
                return presenter.getMessageList().size() == 2;
            }
        });
        // a message arriving while the chat is open is shown there
        com.tencent.imsdk.TIMMessage message = new com.tencent.imsdk.TIMMessage();
        com.tencent.imsdk.TIMTextElem text = new com.tencent.imsdk.TIMTextElem();
        text.setText("新品到了");
        message.addElement(text);
        // Delivers a group text message for the group id through the IM SDK object, as if another
        // member had sent it.
        com.tencent.imsdk.IMStandIn.get().deliver("mryt_10002", com.tencent.imsdk.TIMConversationType.Group, "@TGS#group1", message);
        WebRun.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A third message in the presenter's list shows the open chat took in the new
                // message.
                return presenter.getMessageList().size() == 3;
            }
        });
    }
}
