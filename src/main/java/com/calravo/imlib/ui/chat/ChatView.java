/*
 * Callbacks a chat screen implements so that other code can show, update, forward and send
 * messages, show toasts or native links, and control loading more.
 */
package com.calravo.imlib.ui.chat;

import com.calravo.imlib.core.message.MessageContent;

/**
 * 聊天界面视图接口
 */
public interface ChatView {

    void showMessage(MessageContent message);

    void showToast(final String text);

    void showNativeLink(final String title, final String content);

    void onMessageSent(MessageContent message);

    void stopSending();

    void forwardMessage(MessageContent message);

    void updateMessage(MessageContent message);

    void onLoadMore();

    boolean canLoadMore();

}
