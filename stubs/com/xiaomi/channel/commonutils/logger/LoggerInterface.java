// Stand-in for the Xiaomi push SDK's LoggerInterface (not served): where the SDK writes its log lines.
package com.xiaomi.channel.commonutils.logger;

public interface LoggerInterface {
    void setTag(String tag);

    void log(String content);

    void log(String content, Throwable t);
}
