/*
 * Immutable record of one failed request whose toString is the log line, e.g. GET <url> code:500
 * 85ms error:Internal Server Error; the error part is omitted when error is null.
 */
package com.calravo.core.networks.trace;

/**
 * 一次请求的跟踪记录: 方法、地址、状态码、耗时和错误
 */
public class NetworkTrace {

    private final String method;
    private final String url;
    private final int code;
    private final long durationMs;
    private final String error;

    public NetworkTrace(String method, String url, int code, long durationMs, String error) {
        this.method = method;
        this.url = url;
        this.code = code;
        this.durationMs = durationMs;
        this.error = error;
    }

    @Override
    public String toString() {
        return method + " " + url + " code:" + code + " " + durationMs + "ms"
                + (error != null ? " error:" + error : "");
    }
}
