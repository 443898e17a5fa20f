package com.priletor.imgroupchat;

import static org.junit.Assert.assertEquals;

import com.calravo.testsupport.ShadowEncryptionHelper;
import com.priletor.basebusiness.BizTestApp;
import com.priletor.imgroupchat.groupchat.model.GroupChatModel;
import com.tencent.imsdk.IMStandIn;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.message.TIMConversationExt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** Job 83: older messages are fetched before the oldest loaded one and put in front, oldest first. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApp.class, shadows = ShadowEncryptionHelper.class,
        instrumentedPackages = "com.priletor.security")
public class GroupChatModelTest {

    @Test
    public void job83_olderMessagesArePrependedOldestFirst() throws Exception {
        IMStandIn.reset();
        com.priletor.imgroupchat.login.IMSdkInitializer.init2(com.priletor.core.BaseApplication.getAppContext(), 0);
        GroupChatImTest.loginDirectly();
        TIMConversation group = TIMManager.getInstance().getConversation(TIMConversationType.Group, "@TGS#group1");
        GroupChatModel model = new GroupChatModel();
        final AtomicReference<List<TIMMessage>> page = new AtomicReference<>();
        TIMValueCallBack<List<TIMMessage>> cb = new TIMValueCallBack<List<TIMMessage>>() {
            public void onError(int code, String desc) { }
            public void onSuccess(List<TIMMessage> msgs) { page.set(msgs); }
        };
        new TIMConversationExt(group).getMessage(1, null, cb);
        GroupChatImTest.await(page);
        model.appendMessages(page.getAndSet(null));
        new TIMConversationExt(group).getMessage(20, model.getLastMessage(), cb);
        GroupChatImTest.await(page);
        assertEquals(1, model.appendMessages(page.get()));
        assertEquals("大家好，今天的爆款已经上架", ((TIMTextElem) model.getMessage(0).getMessage().getElement(0)).getText());
        assertEquals("收到", ((TIMTextElem) model.getMessage(1).getMessage().getElement(0)).getText());
        assertEquals(1, model.getMessage(1).getPosition());
    }

}
