/*
 * Sends error messages to LogUtils, so they appear only while LogUtils logging is enabled.
 */
package com.calravo.core.utils.log;

/**
 * 简单日志入口, 输出经 {@link LogUtils}
 */
public class Logger {

    public static void error(String msg) {
        LogUtils.error(msg);
    }
}
