/*
 * Turns builder values into an OkHttp request and runs it asynchronously on OkHttpManager's
 * client. Every outcome is posted to the main thread through MAIN_HANDLER. A bad url and transport
 * failures go to onError, while responses are parsed by the callback on OkHttp's thread before
 * onResponse is posted. The id passed to callbacks is always 0.
 */
package com.calravo.core.networks.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.calravo.core.networks.okhttp.callback.ResponseCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 一次请求, 通过 {@link OkHttpManager} 的client异步执行, 结果在主线程回调
 */
public class RequestCall {

    /**
     * 运行设置: 值为一个origin(如 http://127.0.0.1:18080)时, 发往 *.example 主机的请求改发到该origin,
     * 路径和参数不变, 原主机名放在 X-Forwarded-Host 头中
     */
    static final String ROUTE_HOSTS_PROPERTY = "app.route.hosts";

    private static final MediaType DEFAULT_MEDIA_TYPE = MediaType.parse("text/plain;charset=utf-8");

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private final String method;
    private final String url;
    private final MediaType mediaType;
    private final String content;

    RequestCall(String method, String url, MediaType mediaType, String content) {
        this.method = method;
        this.url = url;
        this.mediaType = mediaType;
        this.content = content;
    }

    public void execute(ResponseCallback<?> callback) {
        enqueue(callback);
    }

    public <T> void enqueue(final ResponseCallback<T> callback) {
        final int id = 0;
        Call call;
        try {
            // buildRequest throws IllegalArgumentException for an unparsable url; it is reported
            // to onError with a null Call, and nothing is sent.
            call = OkHttpManager.getInstance().getClient().newCall(buildRequest());
        } catch (final IllegalArgumentException e) {
            if (callback != null) {
                MAIN_HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(null, e, id);
                    }
                });
            }
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                if (callback != null) {
                    MAIN_HANDLER.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(call, e, id);
                        }
                    });
                }
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    if (callback == null) {
                        return;
                    }
                    // Parsing runs on OkHttp's background thread so that reading the body stays
                    // off the main thread; only the result is handed over.
                    final T result = callback.parseResponse(response);
                    MAIN_HANDLER.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(result, id);
                        }
                    });
                } catch (final IOException e) {
                    // HttpStatusException and ParseException from parseResponse are IOExceptions,
                    // so non-2xx statuses and bad bodies arrive in onError with the live Call.
                    MAIN_HANDLER.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(call, e, id);
                        }
                    });
                } finally {
                    // The response is closed on every path, including when there is no callback,
                    // so the connection is released.
                    response.close();
                }
            }
        });
    }

    private Request buildRequest() {
        Request.Builder builder = new Request.Builder();
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null) {
            throw new IllegalArgumentException("unexpected url: " + url);
        }
        String route = System.getProperty(ROUTE_HOSTS_PROPERTY);
        // The route is used only if it parses as a URL and the host ends with .example, so a bare
        // host named example is not rerouted.
        if (route != null && HttpUrl.parse(route) != null && httpUrl.host().endsWith(".example")) {
            HttpUrl origin = HttpUrl.parse(route);
            builder.header("X-Forwarded-Host", httpUrl.host());
            // Only scheme, host and port are taken from the route; path and query stay, and the
            // original host travels in the header set just above.
            httpUrl = httpUrl.newBuilder().scheme(origin.scheme()).host(origin.host()).port(origin.port()).build();
        }
        builder.url(httpUrl);
        if ("GET".equals(method)) {
            builder.get();
        } else {
            // Every non-GET method gets a body, defaulting to text/plain UTF-8 and an empty string
            // when unset.
            builder.method(method, RequestBody.create(mediaType != null ? mediaType : DEFAULT_MEDIA_TYPE,
                    content != null ? content : ""));
        }
        return builder.build();
    }
}
