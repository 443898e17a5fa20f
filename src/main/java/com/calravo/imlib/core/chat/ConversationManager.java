/*
 * Builds display Conversation objects from stored conversation rows. It copies each row's columns,
 * substituting defaults for missing values. It then fetches the peer's User and any Draft through
 * IHandler calls that can throw RemoteException.
 */
package com.calravo.imlib.core.chat;

import android.os.RemoteException;

import com.calravo.core.utils.log.LogUtils;
import com.calravo.core.utils.storage.UriUtils;
import com.calravo.imlib.IHandler;
import com.calravo.imlib.core.conversation.Conversation;
import com.calravo.imlib.core.conversation.ConversationType;
import com.calravo.imlib.core.db.autogen.Draft;
import com.calravo.imlib.core.db.autogen.User;
import com.calravo.imlib.core.message.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 把数据库中的会话转换为界面使用的会话对象, 补上店铺用户信息和草稿
 */
public class ConversationManager {

    /**
     * Returns a new list in input order; a null input gives an empty list and null rows are
     * skipped, so the result can be shorter than the input.
     */
    public List convertConversations(List<com.calravo.imlib.core.db.autogen.Conversation> conversations, IHandler handler) {
        List<Conversation> results = new ArrayList<Conversation>();
        if (conversations == null) {
            return results;
        }
        for (com.calravo.imlib.core.db.autogen.Conversation item : conversations) {
            if (item == null) {
                continue;
            }
            Conversation conversation = new Conversation();
            conversation.setTargetId(item.getTo_uid());
            // Missing columns fall back to defaults: type 0, unread count 0 and time 0, and a null
            // top flag means not pinned.
            conversation.setType(ConversationType.setValue(item.getType() == null ? 0 : item.getType()));
            conversation.setConversationTitle(item.getName());
            conversation.setLatestMessage(item.getLatest_message());
            conversation.setUnReadMessageCount(item.getUnread_count() == null ? 0 : item.getUnread_count());
            conversation.setTime(item.getLatest_message_time() == null ? 0 : item.getLatest_message_time());
            conversation.setIsTop(item.getIs_top() != null && item.getIs_top());
            // One try covers both lookups: if getUser throws, the draft is not fetched either, but
            // the conversation is still added with the fields already set.
            try {
                User user = handler.getUser(item.getTo_uid());
                if (user != null) {
                    // The portrait URL string is turned into a Uri here, so the UserInfo holds a
                    // Uri rather than the raw string.
                    conversation.setUser(new UserInfo(user.getUser_id(), user.getNick_name(), UriUtils.parseUri(user.getPortrait_url())));
                }
                Draft draft = handler.getDraft(item.getTo_uid());
                if (draft != null) {
                    conversation.setDraft(draft.getContent());
                }
            } catch (RemoteException e) {
                LogUtils.error("IM_CHAT", "convert conversation failed. exception:" + e.getMessage());
            }
            results.add(conversation);
        }
        return results;
    }
}
