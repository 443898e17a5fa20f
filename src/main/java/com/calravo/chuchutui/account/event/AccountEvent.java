package com.calravo.chuchutui.account.event;

/**
 * 用于发送账号相关事件
 */
public enum  AccountEvent {
    /**
     * Login success.
     */
    LOGIN_SUCCESS,

    /**
     * Login failed.
     */
    LOGIN_FAILED,
}
