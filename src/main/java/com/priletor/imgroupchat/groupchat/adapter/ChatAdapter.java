/*
 * Multi-type RecyclerView adapter for group chat messages, typed to ChatMessageItem and
 * GroupChatPresenter; the constructor only passes the context and message list to the base class.
 */
package com.priletor.imgroupchat.groupchat.adapter;

import android.content.Context;

import com.priletor.core.widget.recyclerview.BaseRVMultiAdapter;
import com.priletor.imgroupchat.groupchat.domain.ChatMessageItem;
import com.priletor.imgroupchat.groupchat.presenter.GroupChatPresenter;

import java.util.List;

/**
 * @Package com.priletor.imgroupchat.groupchat.adapter
 * @Description:群聊的适配器
 */

public class ChatAdapter extends BaseRVMultiAdapter<ChatMessageItem, GroupChatPresenter> {
    public ChatAdapter(Context context, List<ChatMessageItem> data) {
        super(context, data);
    }
}
