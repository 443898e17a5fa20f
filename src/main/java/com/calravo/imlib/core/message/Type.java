/*
 * Message types, each with the integer code written as the type field of the content JSON and an
 * English label.
 */
package com.calravo.imlib.core.message;

/**
 * 消息类型
 */
public enum Type {
    TXT(1, "txt message"),//普通文本消息
    IMAGE(2, "image message"),//图片消息
    VOICE(3, "voice message"),//语音消息
    MARK_CUSTOMER(4, "rate customer"),//评价消息
    QUERY_ROBOT_MENU(5, "query robot menu"),//机器人菜单询问消息
    RECEIVE_ROBOT_MENU(6, "receive robot menu"),//机器人菜单回复消息
    CONVERSATION_START(7, "access conversation"),
    CONVERSATION_END(8, "end conversation"),
    PRODUCT(9, "product image text"),
    ORDER(10, "order image text"),
    FILE(11, "file message"),//文件消息
    RICH_CONTENT(12, "rich content message"),
    /**
     * The command and typing codes sit above 100, apart from the content types 1 to 12.
     */
    SYS_CMD(101, "system command message"),//系统命令消息
    MSG_TYPING(103, "typing message");

    private int value;
    private String name;

    private Type(int value, String name) {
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
     * Scans all constants; any code without a constant, such as 13 or 102, is treated as TXT.
     */
    public static Type setValue(int value) {
        for (Type messageType : values()) {
            if (value == messageType.getValue()) {
                return messageType;
            }
        }
        return TXT;
    }
}
