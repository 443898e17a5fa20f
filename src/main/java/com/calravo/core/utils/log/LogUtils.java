/*
 * Gates all logging behind one static flag that starts off, so nothing is written until
 * setEnabled(true). Methods without a tag use the calravo tag, and log and logWithTag write at
 * debug level.
 */
package com.calravo.core.utils.log;

import android.util.Log;

/**
 * 日志工具 开关关闭时不输出
 */
public class LogUtils {

    private static final String DEFAULT_TAG = "calravo";

    /**
     * Shared by every method here and, through LogUtils.error, by Logger.
     */
    private static boolean enabled = false;

    public static void setEnabled(boolean isEnabled) {
        enabled = isEnabled;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void verbose(String msg) {
        if (enabled) {
            // String.valueOf turns a null message into "null" rather than passing null to Log.
            Log.v(DEFAULT_TAG, String.valueOf(msg));
        }
    }

    public static void debug(String msg) {
        debug(DEFAULT_TAG, msg);
    }

    public static void debug(String tag, String msg) {
        if (enabled) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void info(String msg) {
        info(DEFAULT_TAG, msg);
    }

    public static void info(String tag, String msg) {
        if (enabled) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void warn(String msg) {
        warn(DEFAULT_TAG, msg);
    }

    public static void warn(String tag, String msg) {
        if (enabled) {
            Log.w(tag, String.valueOf(msg));
        }
    }

    public static void error(String msg) {
        error(DEFAULT_TAG, msg);
    }

    public static void error(String tag, String msg) {
        if (enabled) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void error(String msg, Throwable tr) {
        if (enabled) {
            // Log.e with a Throwable adds the stack trace after the message.
            Log.e(DEFAULT_TAG, String.valueOf(msg), tr);
        }
    }

    public static void log(String msg) {
        debug(DEFAULT_TAG, msg);
    }

    public static void log(String tag, String msg) {
        debug(tag, msg);
    }

    public static void logWithTag(String tag, String msg) {
        debug(tag, msg);
    }

    public static void print(String msg) {
        if (enabled) {
            // Writes to standard output instead of Log and uses no tag; on Android, System.out
            // goes to logcat.
            System.out.println(msg);
        }
    }
}
