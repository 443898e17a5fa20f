package com.calravo.chuchutui.messagecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.calravo.chuchutui.R;
import com.calravo.chuchutui.im.chuchuim.ChuChuTuiConversationFragment;
import com.calravo.chuchutui.im.messagecenter.activity.view.MessageCenterActivity;
import com.calravo.chuchutui.im.widget.dialog.DialogActivity;
import com.calravo.chuchutui.start.ShadowLocalServiceBinding;
import com.calravo.chuchutui.webview.WebRun;
import com.calravo.stubserver.StubServer;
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

/** Jobs 41 and 106: the message centre and the IM offline dialog. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowEncryptionHelper.class, ShadowSecurityHelper.class, ShadowLocalServiceBinding.class},
        instrumentedPackages = "com.priletor.security")
public class MessageCenterJobsTest {

    private StubServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void job41_vipUserGetsTheServicePageBeforeTheConversations() throws Exception {
        server = WebRun.start("1001");
        MessageCenterActivity activity = Robolectric.buildActivity(MessageCenterActivity.class,
                new Intent(WebRun.app(), MessageCenterActivity.class)).setup().get();
        final ViewPager pager = (ViewPager) activity.findViewById(R.id.message_center_pager);
        WebRun.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return pager.getAdapter() != null;
            }
        });
        assertEquals(2, pager.getAdapter().getCount());
        assertTrue(((com.calravo.chuchutui.im.messagecenter.fragment.adapter.MessageCenterViewPagerAdapter) pager.getAdapter())
                .getItem(0) instanceof IMMsgCSFragment);
        assertEquals("cs_official", ((com.calravo.chuchutui.im.messagecenter.fragment.adapter.MessageCenterViewPagerAdapter) pager.getAdapter())
                .getItem(1).getArguments().getString("official_service_customer_id"));
        assertEquals("您的专属客服已就位", ((TextView) activity.findViewById(R.id.message_center_notice)).getText().toString());
    }

    @Test
    public void job106_offlineDialogShowsItsTipsUntilConfirmed() throws Exception {
        server = WebRun.start("1001");
        Bundle extras = new Bundle();
        extras.putString("im_dialog_tips", "账号在另一台设备登录");
        DialogActivity dialog = WebRun.open("/dialog/offline/activity", extras, DialogActivity.class);
        ViewGroup content = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("账号在另一台设备登录", ((TextView) content.getChildAt(0)).getText().toString());
        ((Button) content.getChildAt(1)).performClick();
        assertTrue(dialog.isFinishing());
    }
}
