/*
 * Immutable event that wraps one MessageContent, which is fixed in the constructor and read back
 * through getMessage.
 */
package com.calravo.imlib.ui.bean;

import com.calravo.imlib.core.message.MessageContent;

public class MessageStatusEvent {
	private final MessageContent messageContent;

	public MessageStatusEvent(MessageContent messageContent) {
		this.messageContent = messageContent;
	}

	public MessageContent getMessage() {
		return messageContent;
	}
}
