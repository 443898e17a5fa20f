/*
 * Turns stored Message rows into typed MessageContent objects. The type in the row's JSON content
 * picks the subclass, the row's columns fill the shared fields, and parseContent runs last.
 * convertMessages first looks up each sender's User through IHandler, then drops rows that fail to
 * convert. Alongside this, a concurrent map keyed by message id holds messages still being sent,
 * for other code to read and update.
 */
package com.calravo.imlib.core.chat;

import android.os.RemoteException;

import com.calravo.core.utils.json.JsonUtils;
import com.calravo.core.utils.log.LogUtils;
import com.calravo.core.utils.storage.UriUtils;
import com.calravo.imlib.IHandler;
import com.calravo.imlib.core.db.autogen.Message;
import com.calravo.imlib.core.db.autogen.User;
import com.calravo.imlib.core.message.Direction;
import com.calravo.imlib.core.message.EndConversationMessage;
import com.calravo.imlib.core.message.FileMessage;
import com.calravo.imlib.core.message.ImageMessage;
import com.calravo.imlib.core.message.JSONContent;
import com.calravo.imlib.core.message.MarkCustomerMessage;
import com.calravo.imlib.core.message.MessageContent;
import com.calravo.imlib.core.message.OrderMessage;
import com.calravo.imlib.core.message.ProductMessage;
import com.calravo.imlib.core.message.ReadStatus;
import com.calravo.imlib.core.message.ReceiveRobotMessage;
import com.calravo.imlib.core.message.ReplyRobotMessage;
import com.calravo.imlib.core.message.RichContentMessage;
import com.calravo.imlib.core.message.StartConversationMessage;
import com.calravo.imlib.core.message.Status;
import com.calravo.imlib.core.message.SysCommandMessage;
import com.calravo.imlib.core.message.TextMessage;
import com.calravo.imlib.core.message.Type;
import com.calravo.imlib.core.message.TypingMessage;
import com.calravo.imlib.core.message.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 数据库消息与界面消息对象(MessageContent)的转换, 以及发送中消息的缓存
 */
public class MessageManager {

    /**
     * <message id, 发送中的消息>
     */
    private final Map<Long, MessageContent> pendingMessages = new ConcurrentHashMap<Long, MessageContent>();

    /**
     * Returns the live map, not a copy, so callers on any thread add and remove pending entries
     * directly; ConcurrentHashMap allows that without outside locking but rejects null keys and
     * values.
     */
    public Map<Long, MessageContent> pendingMessages() {
        return pendingMessages;
    }

    /**
     * 按 content 中的消息类型生成对应的消息对象; 内容无法解析时返回 null
     */
    public MessageContent convertMessage(Message message, User user) {
        if (message == null) {
            return null;
        }
        // The content is parsed here only to learn the message type; when parsing yields null,
        // convertMessage returns null and convertMessages leaves the row out.
        JSONContent jsonContent = JsonUtils.fromJson(message.getContent(), JSONContent.class);
        if (jsonContent == null) {
            LogUtils.debug("IM_CHAT", "message content can't be parsed. id:" + message.getId());
            return null;
        }
        // newContent turns types without a dedicated class into a TextMessage.
        MessageContent content = newContent(Type.setValue(jsonContent.getType()));
        // A null id and a null create time both become 0.
        content.setId(message.getId() == null ? 0 : message.getId());
        content.setContent(message.getContent());
        content.setSenderId(message.getFrom_uid());
        content.setTargetId(message.getTo_uid());
        content.setTime(message.getCreate_time() == null ? 0 : message.getCreate_time());
        content.setSendStatus(Status.setValue(message.getSend_status()));
        content.setReceiveStatus(Status.setValue(message.getReceive_status()));
        // A null read status is treated as READ, so a row without one never counts as unread.
        content.setReadStatus(ReadStatus.setValue(message.getRead_status() == null
                ? ReadStatus.READ.getValue() : message.getRead_status()));
        content.setDirection(Direction.setValue(message.getMessage_direction()));
        if (user != null) {
            content.setUserInfo(new UserInfo(user.getUser_id(), user.getNick_name(), UriUtils.parseUri(user.getPortrait_url())));
        }
        // Subclass-specific parsing runs only after the raw content string and the common fields
        // have been stored on the object.
        content.parseContent();
        return content;
    }

    /**
     * A failed user lookup costs only the sender info: the message is still converted with user
     * null. The output keeps input order, minus rows that convertMessage rejects.
     */
    public List convertMessages(List<Message> messages, IHandler handler) {
        List<MessageContent> contents = new ArrayList<MessageContent>();
        if (messages == null) {
            return contents;
        }
        for (Message message : messages) {
            User user = null;
            try {
                user = handler.getUser(message.getFrom_uid());
            } catch (RemoteException e) {
                LogUtils.error("IM_CHAT", "get user failed. exception:" + e.getMessage());
            }
            MessageContent content = convertMessage(message, user);
            if (content != null) {
                contents.add(content);
            }
        }
        return contents;
    }

    /**
     * Maps each message Type to its class, for example IMAGE to ImageMessage; any type not listed
     * gives TextMessage.
     */
    private MessageContent newContent(Type type) {
        switch (type) {
            case IMAGE:
                return new ImageMessage();
            case MARK_CUSTOMER:
                return new MarkCustomerMessage();
            case QUERY_ROBOT_MENU:
                return new ReplyRobotMessage();
            case RECEIVE_ROBOT_MENU:
                return new ReceiveRobotMessage();
            case CONVERSATION_START:
                return new StartConversationMessage();
            case CONVERSATION_END:
                return new EndConversationMessage();
            case PRODUCT:
                return new ProductMessage();
            case ORDER:
                return new OrderMessage();
            case FILE:
                return new FileMessage();
            case RICH_CONTENT:
                return new RichContentMessage();
            case SYS_CMD:
                return new SysCommandMessage();
            case MSG_TYPING:
                return new TypingMessage();
            default:
                return new TextMessage();
        }
    }
}
