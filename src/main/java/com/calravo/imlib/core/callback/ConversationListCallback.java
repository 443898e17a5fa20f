package com.calravo.imlib.core.callback;

import com.calravo.imlib.core.conversation.Conversation;

import java.util.List;

/******************************************************************************************
 *
 * : 聊天会话的列表回掉
 *
 ******************************************************************************************/
public interface ConversationListCallback {
    /**
     * 成功加载会话列表,回传列表信息
     *
     * @param conversations
     */
    void onConversationsLoaded(List<Conversation> conversations);

    /**
     * 加载失败
     *
     * @param status
     * @param errmsg
     */
    void onError(int status, String errmsg);
}
