/*
 * Fixes ResultCallback's success type to MessageContent; progress and failure come inherited.
 */
package com.calravo.imlib.core.callback;

import com.calravo.imlib.core.message.MessageContent;

//消息回调
public interface MessageCallback extends ResultCallback<MessageContent> {
    @Override
    void onSuccess(MessageContent messageBody);
}
