/*
 * Makes one pass over the SDK's conversation list. It skips System conversations and keeps the
 * rest in SDK order, summing their unread counts as it goes. It hands the list and the total to
 * the presenter's callback in one call.
 */
package com.priletor.imgroupchat.conversation.model;

import com.priletor.core.mvp.model.BaseModel;
import com.priletor.imgroupchat.conversation.fragment.ConversationPresenter;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.ext.message.TIMConversationExt;
import com.tencent.imsdk.ext.message.TIMManagerExt;

import java.util.ArrayList;
import java.util.List;

/** The IM user's conversations (system ones left out, most recent first) and their unread total. */
public class ConversationModel extends BaseModel<ConversationPresenter> {

    public void loadConversations() {
        List<TIMConversation> conversations = new ArrayList<>();
        int unread = 0;
        for (TIMConversation conversation : TIMManagerExt.getInstance().getConversationList()) {
            // System conversations are left out of both the list and the unread total.
            if (conversation.getType() == TIMConversationType.System) {
                continue;
            }
            conversations.add(conversation);
            unread += new TIMConversationExt(conversation).getUnreadMessageNum();
        }
        // With no callback attached the result is dropped, though the work is still done.
        if (mModelCallback != null) {
            mModelCallback.onConversationsLoaded(conversations, unread);
        }
    }
}
