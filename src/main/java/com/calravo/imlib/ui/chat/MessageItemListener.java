package com.calravo.imlib.ui.chat;

/**
 * 聊天 presenter 对消息列表提供的操作
 */
public interface MessageItemListener extends ChatItemClickListener {
}
