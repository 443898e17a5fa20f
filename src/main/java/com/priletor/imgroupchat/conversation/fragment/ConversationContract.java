/*
 * Declares the view callbacks that a conversation list screen implements for a presenter to drive.
 * They cover the conversation list, new messages, errors and a loading indicator pair. They also
 * cover group pendency and friend future items with their counts, an unread total and cached group
 * info. It extends the shared MvpContract view type.
 */
package com.priletor.imgroupchat.conversation.fragment;

import com.priletor.basebusiness.mvp.MvpContract;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.ext.group.TIMGroupCacheInfo;
import com.tencent.imsdk.ext.group.TIMGroupPendencyItem;
import com.tencent.imsdk.ext.sns.TIMFriendFutureItem;

import java.util.List;

public interface ConversationContract extends MvpContract{

    interface ConversationView extends MvpContract.ContractView{
        void showConversations(List<TIMConversation> conversations);
        void refreshView();
        void showError(String error);
        void showLoading3();
        void hideLoading3();
        void showNewMessage(TIMMessage timMessage);
        void showGroupPendency(TIMGroupPendencyItem timGroupPendencyItem, long pendencyCount);
        void showFriendFuture(TIMFriendFutureItem friendFutureItem, long friendFutureCount);
        void showUnreadCount(int count);
        void showGroupInfo(TIMGroupCacheInfo groupCacheInfo);
    }
}
