package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Tencent IM SDK 3.x TIMMessage: elements plus what the in-process service records when
 * the message is sent or received (sender, time, id, sequence, status and the local custom fields).
 */
public class TIMMessage {
    final List<TIMElem> elems = new ArrayList<>();
    String sender;
    long timestamp;
    String msgId;
    long rand;
    long seq;
    TIMMessageStatus status = TIMMessageStatus.Sending;
    /** The user whose conversation keeps this copy. */
    String owner;
    TIMConversation conversation;
    int customInt;
    String customStr = "";

    /** Returns 0 when added. */
    public int addElement(TIMElem elem) {
        if (elem == null) {
            return 1;
        }
        elems.add(elem);
        return 0;
    }

    public TIMElem getElement(int i) {
        return i >= 0 && i < elems.size() ? elems.get(i) : null;
    }

    public int getElementCount() {
        return elems.size();
    }

    /** Copies the elements of another message into this one (for forwarding). */
    public boolean copyFrom(TIMMessage other) {
        if (other == null) {
            return false;
        }
        elems.clear();
        elems.addAll(other.elems);
        return true;
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    public String getMsgId() {
        return msgId == null ? "" : msgId;
    }

    public boolean isSelf() {
        return sender == null || sender.equals(IMStandIn.get().getLoginUser());
    }

    public TIMMessageStatus status() {
        return status;
    }

    // Stand-in service access for the ext package.
    public String standInSender() {
        return sender;
    }

    public long standInSeq() {
        return seq;
    }

    public long standInRand() {
        return rand;
    }

    public long standInTimestamp() {
        return timestamp;
    }

    public int standInCustomInt() {
        return customInt;
    }

    public void standInCustomInt(int value) {
        customInt = value;
    }

    public String standInCustomStr() {
        return customStr;
    }

    public void standInCustomStr(String value) {
        customStr = value;
    }
}
