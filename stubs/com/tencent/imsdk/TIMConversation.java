package com.tencent.imsdk;

import java.util.List;

/** Stand-in for the Tencent IM SDK 3.x TIMConversation: a handle on one of the logged-in user's conversations. */
public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> callback) {
        IMStandIn.get().send(type, peer, msg, callback);
    }

    // Stand-in service access for the ext package.
    public List<TIMMessage> standInHistory(int count, TIMMessage last) {
        return IMStandIn.get().history(type, peer, count, last);
    }

    public void standInMarkRead(TIMMessage upTo) {
        IMStandIn.get().markRead(type, peer, upTo);
    }

    public void standInRevoke(TIMMessage msg, TIMCallBack callBack) {
        IMStandIn.get().revoke(type, peer, msg, callBack);
    }

    /**
     * standInOf and standInRemove have no counterpart in the SDK's TIMConversation, which callers
     * obtain through TIMManager.getConversation.
     */
    public static TIMConversation standInOf(TIMConversationType type, String peer) {
        return new TIMConversation(type, peer);
    }

    public static boolean standInRemove(TIMMessage msg) {
        return IMStandIn.get().remove(msg);
    }
}
