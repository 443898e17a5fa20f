/*
 * Lists system command kinds, each pairing an integer code with a Chinese description held in the
 * name field. setValue turns a received code back into its constant. getName returns that
 * description, not the identifier that Enum.name() gives.
 */
package com.calravo.imlib.core.callback;

/*****************************************************************************************
 * : 系统命令类型
 *
 ******************************************************************************************/
public enum SysCommandType {
    /**
     * 未知类型
     */
    UNKNOWN(0, "未知类型"),

    /**
     * 被其他设备踢下线
     */
    TICK_OFFLINE_BY_OTHER_DEVICE(1, "被其他设备踢下线"),

    /**
     * 系统命令消息
     */
    SYSTEM_TIP(2, "系统命令消息"),

    /**
     * 新会话接入
     */
    ACCESS_SESSION(3, "新会话接入"),

    /**
     * 有会话待接入
     */
    SESSION_PENDING(4, "有会话待接入"),

    /**
     * 有用户转接
     */
    SESSION_SWITCH(5, "有用户转接"),

    /**
     * 会话结束
     */
    SESSION_END(6, "会话结束"),

    /**
     * 会话关闭
     */
    SESSION_CLOSE(7, "会话关闭"),

    /**
     * 变更客服的聊天对象
     */
    CHANGE_WAITER(8, "变更客服的聊天对象"),

    /**
     * 清除客服的聊天对象
     */
    CLEAR_WAITER(9, "清除客服的聊天对象"),

    /**
     * 服务端控制转人工客服
     */
    MAN_ROUTE(10, "服务端控制转人工客服"),;

    /**
     * Codes run from 0 to 10 without gaps, one per constant.
     */
    private int value;
    private String name;

    SysCommandType(int value, String name) {
        this.value = value;
        this.name = name;
    }


    public int getValue() {
        return this.value;
    }

    public String getName() {
        return this.name;
    }

    /**
     * set the enum by value
     *
     * @param value
     * @return
     */
    public static SysCommandType setValue(int value) {
        SysCommandType[] types = SysCommandType.values();
        for (int i = 0; i < types.length; i++) {
            if (types[i].getValue() == value) {
                return types[i];
            }
        }
        // An unmatched code, e.g. 42, returns SYSTEM_TIP rather than UNKNOWN, so callers never get
        // null.
        return SYSTEM_TIP;
    }
}
