/*
 * Turns an outgoing MessageContent into a database Message row. createMessage first stamps the
 * content in place with the sender id, the current time, send-side statuses and a profile read
 * from preferences. It then copies the fields into a new Message, storing each enum as its value
 * and using defaults for enums that are null. A failed conversion can be reported through the
 * optional MessageCallback.
 */
package com.calravo.imlib.core.chat;

import android.text.TextUtils;

import com.calravo.core.utils.log.LogUtils;
import com.calravo.core.utils.prefs.PreferenceUtils;
import com.calravo.core.utils.storage.UriUtils;
import com.calravo.imlib.core.ImChatManager;
import com.calravo.imlib.core.callback.MessageCallback;
import com.calravo.imlib.core.db.autogen.Message;
import com.calravo.imlib.core.message.Direction;
import com.calravo.imlib.core.message.MessageContent;
import com.calravo.imlib.core.message.ReadStatus;
import com.calravo.imlib.core.message.Status;
import com.calravo.imlib.core.message.UserInfo;

/**
 * 消息内容的对象与数据库消息对象的转换解析器
 */
public class MessageConverter {

	/**
	 * Optional listener used by createMessage; it may stay null, and the only use checks for that.
	 */
	private MessageCallback callback;

	public void setCallback(MessageCallback callback) {
		this.callback = callback;
	}

	/**
	 * Returns null without notifying anyone when content is null. Otherwise content is changed in
	 * place by prepareContent before it is copied, so the caller's object also ends up holding the
	 * sender, time and status fields.
	 */
	public Message createMessage(MessageContent content) {
		if (!prepareContent(content))
			return null;

		Message toMessage = toMessage(content);
		if (toMessage == null) {
			if (callback != null)
				callback.onFailure(8011, "发送消息,创建数据库消息失败");
		}
		return toMessage;
	}

    /**
     * Precondition: targetId must be non-empty, or an IllegalArgumentException is thrown instead
     * of false being returned. Only null content yields false.
     */
    private boolean prepareContent(MessageContent content) {
        if (content == null) {
            return false;
        }

        LogUtils.debug("IM_CHAT", "IM消息转换. messageContent to Message");
        if (TextUtils.isEmpty(content.getTargetId())) {
            throw new IllegalArgumentException("请务必设置接收者id(targetId)...");
        }

        // senderId 为当前用户 userId
        if (TextUtils.isEmpty(ImChatManager.getInstance().getSavedUserId())) {
			// With no saved user id, senderId keeps whatever the caller set, and only an error is
			// logged.
			LogUtils.error("IM_CHAT", "SharedPreferences中userId为空...");
        } else {
            content.setSenderId(ImChatManager.getInstance().getSavedUserId());
        }

        // Any time the caller set is overwritten with the current clock. Send status starts at
        // CREATE, while receive and read statuses are set to SUCCESS and READ.
        content.setTime(System.currentTimeMillis());
        content.setSendStatus(Status.CREATE);
        content.setReceiveStatus(Status.SUCCESS);
        content.setDirection(Direction.SEND);
        content.setUserInfo(buildUserInfo());
        content.setReadStatus(ReadStatus.READ);
        return true;
    }

    /**
     * Each field is read from preferences under a key supplied by the app key info. A missing
     * entry falls back to the given default instead of null.
     */
    private UserInfo buildUserInfo() {
        UserInfo userInfo = new UserInfo();
        userInfo.setUserId(PreferenceUtils.getString(ImChatManager.getInstance().getContext(),
                ImChatManager.getInstance().getAppKeyInfo().getUserIdKey(), ""));
        userInfo.setNickName(PreferenceUtils.getString(ImChatManager.getInstance().getContext(),
                ImChatManager.getInstance().getAppKeyInfo().getNickNameKey(), ""));
        userInfo.setPortraitUri(UriUtils.parseUri(PreferenceUtils.getString(ImChatManager.getInstance().getContext(),
                ImChatManager.getInstance().getAppKeyInfo().getPortraitUrlKey(), "")));
        return userInfo;
    }

	/**
	 * Does no validation or stamping, unlike createMessage. A null enum falls back to a fixed
	 * default: SUCCESS for send and receive status, READ for read status and SEND for direction.
	 * For example, content with a null send status is stored as successful.
	 */
	public Message toMessage(MessageContent content) {
		if (content == null)
			return null;

		Message message = new Message();
		message.setId(content.getId());
		message.setTo_uid(content.getTargetId());
		message.setFrom_uid(content.getSenderId());
		message.setCreate_time(content.getTime());

		if (content.getSendStatus() != null) {
			message.setSend_status(content.getSendStatus().getValue());
		} else {
			message.setSend_status(Status.SUCCESS.getValue());
		}

		if (content.getReceiveStatus() != null) {
			message.setReceive_status(content.getReceiveStatus().getValue());
		} else {
			message.setReceive_status(Status.SUCCESS.getValue());
		}

		if (content.getReadStatus() != null) {
			message.setRead_status(content.getReadStatus().getValue());
		} else {
			message.setRead_status(ReadStatus.READ.getValue());
		}

		if (content.getDirection() != null) {
			message.setMessage_direction(content.getDirection().getValue());
		} else {
			message.setMessage_direction(Direction.SEND.getValue());
		}

		message.setContent(content.createContent());

		return message;
	}

}
