/*
 * Wraps one message to forward in a single-element list, the form MessageForwarder.enqueue adds to
 * a conversation's queue.
 */
package com.priletor.imgroupchat.groupchat.forward;

import com.tencent.imsdk.TIMMessage;

import java.util.ArrayList;
import java.util.List;

public class ForwardMessageEvent {

    /**
     * Holds one message after construction, and the getter hands out this same list.
     */
    List<TIMMessage> forwardMessages;

    public ForwardMessageEvent(TIMMessage forwardMessage) {
        List<TIMMessage> messages = new ArrayList<>();
        messages.add(forwardMessage);
        this.forwardMessages = messages;
    }

    public List<TIMMessage> getForwardMessages() {
        return forwardMessages;
    }

    @Override
    public String toString() {
        return "ForwardMessageEvent{" +
                "forwardMessages=" + forwardMessages +
                '}';
    }
}
