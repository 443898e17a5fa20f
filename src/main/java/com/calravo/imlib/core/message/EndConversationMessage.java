/*
 * Text message typed CONVERSATION_END, so isLegalMessage accepts it whatever its target is.
 */
package com.calravo.imlib.core.message;

public class EndConversationMessage extends TextMessage {

    @Override
    public Type type() {
        return Type.CONVERSATION_END;
    }
}
