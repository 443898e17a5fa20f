/*
 * Carries the message the SDK returned for one successful forward; MessageForwarder posts it on
 * EventBus.
 */
package com.priletor.imgroupchat.groupchat.forward;

import com.tencent.imsdk.TIMMessage;

/**
 * 消息转发返回消息实体
 */
public class MessageSentEvent {

    TIMMessage message;

    public MessageSentEvent(TIMMessage message) {
        this.message = message;
    }

    public TIMMessage getMessage() {
        return message;
    }
}
