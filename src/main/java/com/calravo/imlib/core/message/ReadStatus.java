/*
 * Two-state read flag with integer codes: 1 means read and 0 means unread.
 */
package com.calravo.imlib.core.message;

public enum ReadStatus {
    READ(1),//已读
    UNREAD(0);//未读

    private int value;

    ReadStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Any code other than 1 or 0, for example -1, yields UNREAD.
     */
    public static ReadStatus setValue(int value) {
        for (ReadStatus readStatus : values()) {
            if (readStatus.getValue() == value) {
                return readStatus;
            }
        }
        return UNREAD;
    }
}
