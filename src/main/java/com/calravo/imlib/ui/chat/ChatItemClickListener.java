package com.calravo.imlib.ui.chat;

/**
 * 消息条目的点击/操作回调, 由聊天 presenter 实现并交给消息列表
 */
public interface ChatItemClickListener extends ChatView {
}
