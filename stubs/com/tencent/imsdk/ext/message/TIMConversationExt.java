package com.tencent.imsdk.ext.message;

import com.tencent.imsdk.IMStandIn;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.List;

/** Stand-in for the Tencent IM SDK 3.x TIMConversationExt (msg_ext): history, read marks, drafts, revoke. */
public class TIMConversationExt {
    private final TIMConversation conversation;

    public TIMConversationExt(TIMConversation conversation) {
        this.conversation = conversation;
    }

    private IMStandIn.Conversation state() {
        return IMStandIn.get().conversation(conversation.getType(), conversation.getPeer());
    }

    /** Up to count messages older than lastMsg (the newest when null), newest first. */
    public void getMessage(int count, TIMMessage lastMsg, TIMValueCallBack<List<TIMMessage>> callback) {
        if (!IMStandIn.get().isLoggedIn()) {
            IMStandIn.get().postError(callback, IMStandIn.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        IMStandIn.get().postValue(callback, conversation.standInHistory(count, lastMsg));
    }

    /** Marks the conversation read up to the message, or all of it when null. */
    public void setReadMessage(TIMMessage message, TIMCallBack callBack) {
        conversation.standInMarkRead(message);
        if (callBack != null) {
            IMStandIn.get().post(callBack::onSuccess);
        }
    }

    public void revokeMessage(TIMMessage message, TIMCallBack callBack) {
        conversation.standInRevoke(message, callBack);
    }

    /** Messages from others after the read mark. */
    public long getUnreadMessageNum() {
        return IMStandIn.get().unread(state());
    }

    /** The newest count messages, newest first. */
    public List<TIMMessage> getLastMsgs(long count) {
        return conversation.standInHistory((int) count, null);
    }

    public boolean hasDraft() {
        return state().draft != null;
    }

    public TIMMessageDraft getDraft() {
        return (TIMMessageDraft) state().draft;
    }
}
