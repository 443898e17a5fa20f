/*
 * Maps integer conversation type codes to constants, and gives NONE for any code that matches none
 * of them.
 */
package com.calravo.imlib.core.conversation;

/**
 * 会话类型
 */

public enum ConversationType {

    NONE(0, "none"), PRIVATE(1, "private");

    private int value;
    private String name;

    ConversationType(int value, String name) {
        this.value = 0;
        this.name = "";
        this.value = value;
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    /**
     * Searches all constants in order by value. For example, 1 returns PRIVATE and 5 returns NONE.
     */
    public static ConversationType setValue(int type) {
        ConversationType[] arr = ConversationType.values();
        for (int i = 0; i < arr.length; ++i) {
            if (arr[i].getValue() == type) {
                return arr[i];
            }
        }
        return ConversationType.NONE;
    }
}
