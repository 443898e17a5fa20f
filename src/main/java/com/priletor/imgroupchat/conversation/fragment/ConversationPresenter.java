package com.priletor.imgroupchat.conversation.fragment;

import android.os.Bundle;

import com.priletor.basebusiness.mvp.BasePresenter;
import com.priletor.core.network.client.ApiClient;
import com.priletor.imgroupchat.conversation.model.ConversationModel;
import com.priletor.imgroupchat.domain.IMsgResponse;
import com.priletor.imgroupchat.event.MessageEventDispatcher;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMMessage;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Presenter of the IM conversation list: loads the conversations when shown and again whenever a
 * message arrives or is revoked (through MessageEventDispatcher).
 */
public class ConversationPresenter extends BasePresenter<ConversationContract.ConversationView, ConversationModel, IMsgResponse>
        implements Observer {
    ApiClient httpClient;

    @Override
    public void initPresenter(Bundle arguments, boolean isFirstLaunch) {
        super.initPresenter(arguments, isFirstLaunch);
        MessageEventDispatcher.getInstance().addObserver(this);
    }

    public void loadConversations() {
        if (model != null) {
            model.loadConversations();
        }
    }

    public void onConversationsLoaded(List<TIMConversation> conversations, int unread) {
        if (view != null) {
            view.showConversations(conversations);
            view.showUnreadCount(unread);
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        if (view == null) {
            return;
        }
        if (arg instanceof TIMMessage) {
            view.showNewMessage((TIMMessage) arg);
        }
        loadConversations();
    }

    @Override
    public void onDetach() {
        MessageEventDispatcher.getInstance().deleteObserver(this);
        super.onDetach();
    }
}
