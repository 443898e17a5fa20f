/*
 * Receives a loaded list of MessageContent, or an error status with its text when loading fails.
 */
package com.calravo.imlib.core.callback;

import com.calravo.imlib.core.message.MessageContent;

import java.util.List;

/***********************************************************************************
 * : 聊天消息回调
 *
 ********************************************************************************************/
public interface MessageListCallback {
    void onMessagesLoaded(List<MessageContent> messages);

    void onError(int status, String errorInfo);
}
