/*
 * Forwards breadcrumb messages, exceptions and key-value pairs to Crashlytics. Each call only goes
 * through once Fabric reports that it is initialized, so anything logged earlier is dropped
 * silently.
 */
package com.calravo.core.utils.crash;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

/**
 * Crash日志记录器 便于在Crash时记录部分关键日志
 *
 */
public class CrashLogger {

	/**
	 * 记录日志
	 */
    public static void logMessage(String log) {
        if (Fabric.isInitialized()) {
            Crashlytics.log(log);
        }
    }

    /**
     * 记录Exception
     */
    public static void logException(Throwable exp) {
        if (Fabric.isInitialized()) {
            Crashlytics.logException(exp);
        }
    }

    /**
     * 记录跟踪键值
     */
    public static void setKeyValue(String key, String value) {
        if (Fabric.isInitialized()) {
            Crashlytics.setString(key, value);
        }
    }
}
