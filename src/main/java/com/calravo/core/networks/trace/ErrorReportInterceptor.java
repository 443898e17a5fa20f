/*
 * Times each request through the chain and reports a NetworkTrace to the error log and CrashLogger
 * when it throws or returns a non-2xx status. The exception is rethrown and the response is
 * returned unchanged.
 */
package com.calravo.core.networks.trace;

import com.calravo.core.utils.crash.CrashLogger;
import com.calravo.core.utils.log.LogUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络拦截器: 请求失败(异常或非2xx)时把跟踪记录写入日志和Crash日志, 不改变请求结果
 */
public class ErrorReportInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            // A thrown IOException has no status, so code -1 marks it and the exception's toString
            // becomes the error text.
            report(new NetworkTrace(request.method(), request.url().toString(), -1, elapsed(start), e.toString()));
            throw e;
        }
        if (!response.isSuccessful()) {
            report(new NetworkTrace(request.method(), request.url().toString(), response.code(), elapsed(start),
                    response.message()));
        }
        return response;
    }

    private static long elapsed(long start) {
        // Nanoseconds become whole milliseconds by truncation: 1,500,400,000 ns gives 1500 ms.
        return (System.nanoTime() - start) / 1000000L;
    }

    private static void report(NetworkTrace trace) {
        LogUtils.error("network", trace.toString());
        CrashLogger.logMessage(trace.toString());
    }
}
