/*
 * Numbers a message's send or receive state from 0 to 3. getValue returns the number, and setValue
 * scans values() to turn a stored Integer back into the constant.
 */
package com.calravo.imlib.core.message;

/**
 * 消息发送/接收状态
 */
public enum Status {
    CREATE(0),//已创建
    INPROGRESS(1),//发送中
    SUCCESS(2),//成功
    FAIL(3);//失败

    private int value;

    Status(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * A null or unknown value maps to SUCCESS, the same default MessageConverter stores for a
     * missing status.
     */
    public static Status setValue(Integer value) {
        for (Status status : values()) {
            // The null check comes before the comparison, which unboxes value. Without it, a null
            // argument would throw NullPointerException.
            if (value != null && status.getValue() == value) {
                return status;
            }
        }
        return SUCCESS;
    }
}
