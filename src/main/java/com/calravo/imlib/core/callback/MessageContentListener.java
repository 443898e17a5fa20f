package com.calravo.imlib.core.callback;

import com.calravo.imlib.core.message.MessageContent;

/*****************************************************************************************
 *
 * :消息监听器
 *
 ******************************************************************************************/
public interface MessageContentListener {
    /**
     * 消息接收的回掉
     *
     * @param message
     */
    void onMessageReceived(MessageContent message);
}
