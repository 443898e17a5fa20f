/*
 * Maps a stored Boolean to a message direction: getValue gives true for SEND and false for
 * RECEIVE, and setValue reverses this by scanning values().
 */
package com.calravo.imlib.core.message;

/**
 * 消息方向，数据库中以 message_direction 存储(true 发送, false 接收)
 */
public enum Direction {
    SEND(true),//发送
    RECEIVE(false);//接收

    private Boolean value;

    Direction(Boolean value) {
        this.value = value;
    }

    public Boolean getValue() {
        return value;
    }

    /**
     * A null value maps to SEND, the same default MessageConverter stores for a missing direction.
     */
    public static Direction setValue(Boolean value) {
        for (Direction direction : values()) {
            // equals is called on the constant's non-null value, so a null argument simply matches
            // nothing rather than throwing.
            if (direction.getValue().equals(value)) {
                return direction;
            }
        }
        return SEND;
    }
}
