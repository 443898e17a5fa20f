// Stand-in for the Xiaomi push SDK's Logger (not served): the SDK writes its log lines to the given logger.
package com.xiaomi.mipush.sdk;

import android.content.Context;

import com.xiaomi.channel.commonutils.logger.LoggerInterface;

public class Logger {

    private static LoggerInterface logger;

    public static void setLogger(Context context, LoggerInterface newLogger) {
        logger = newLogger;
        logger.log("MiPush logger set for " + context.getPackageName());
    }
}
