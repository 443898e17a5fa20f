/*
 * Typing state flag with code 1 for typing and 0 for idle.
 */
package com.calravo.imlib.core.message;

public enum TypingStatus {
    TYPING(1),//输入中
    IDLE(0);

    private int value;

    TypingStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Any other code, for example 2, gives IDLE.
     */
    public static TypingStatus setValue(int value) {
        for (TypingStatus typingStatus : values()) {
            if (typingStatus.getValue() == value) {
                return typingStatus;
            }
        }
        return IDLE;
    }
}
