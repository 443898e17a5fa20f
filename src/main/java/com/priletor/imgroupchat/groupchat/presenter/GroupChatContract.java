/*
 * Declares the contract between the group chat screen and its presenter. View2 lists what the
 * presenter may ask the view to show or change, and ChatView adds hiding the sign button.
 * Presenter lists the calls the view makes into the presenter.
 */
package com.priletor.imgroupchat.groupchat.presenter;

import com.priletor.core.mvp.model.ViewCallback;
import com.priletor.core.mvp.view.MvpView;
import com.priletor.imgroupchat.groupchat.domain.ChatMessageItem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.ext.group.TIMGroupCacheInfo;
import com.tencent.imsdk.ext.message.TIMMessageDraft;

public class GroupChatContract {


    public interface View2 extends MvpView {

        void finishView();

        void hideLoading();

        void showLoading(boolean cancelAble);

        void showEmptyView();

        void refreshMessages();

        void showMessage(int index, String openid, TIMMessage message);

        void dismissDialog();

        void updateMemberCount(int count);

        void showTitle(String title);

        void showRecordingTip();

        /**
         * Paired with hideSignButton, which only the wider ChatView declares.
         */
        void showSignButton();

        /**
         * Takes the cached group info object; the member count itself goes through
         * updateMemberCount.
         */
        void showGroupInfo(TIMGroupCacheInfo memberCount);

        void setRefreshing(boolean refreshing);

        void scrollToBottom();

        void setCurrentPosition(int position);

        void showDraft(TIMMessageDraft timMessageDraft);

        void showUnreadCount(int unreadCount);
    }

    /** The chat screen: the presenter's view plus the training sign-in button. */
    public interface ChatView extends View2 {

        void hideSignButton();
    }

    public interface Presenter extends ViewCallback {

        void onMessageSelected(ChatMessageItem item);

        void checkSignOnStart();

        void onRequestGroupInfo();

    }


}
