/*
 * Base for request callbacks. parseResponse converts a response into T on the calling thread, and
 * RequestCall posts onResponse or onError to the main thread afterwards. Failures surface as the
 * two IOException subclasses, so they travel the same error path as transport errors.
 */
package com.calravo.core.networks.okhttp.callback;

import com.alibaba.fastjson.JSON;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 请求回调: 响应体转成 clazz 类型(String 原样, 其他按JSON解析), 在主线程回调
 */
public abstract class ResponseCallback<T> {

    private final Class<T> clazz;

    public ResponseCallback(Class<T> clazz) {
        this.clazz = clazz;
    }

    /**
     * 非2xx响应或解析失败时抛出 {@link HttpStatusException} / {@link ParseException}
     */
    @SuppressWarnings("unchecked")
    public T parseResponse(Response response) throws IOException {
        // isSuccessful covers only 200 to 299, so a 304 or 404 throws; a 404 Not Found gives the
        // message http 404 Not Found with code 404.
        if (!response.isSuccessful()) {
            throw new HttpStatusException(response.code(), response.message());
        }
        String body = response.body() == null ? "" : response.body().string();
        // A null clazz is treated like String and the raw body is returned, or an empty string
        // when there is no body.
        if (clazz == null || clazz == String.class) {
            return (T) body;
        }
        try {
            return JSON.parseObject(body, clazz);
        } catch (RuntimeException e) {
            throw new ParseException(e);
        }
    }

    public abstract void onResponse(T response, int id);

    public abstract void onError(Call call, Exception e, int id);

    /**
     * 服务器返回非2xx状态
     */
    public static class HttpStatusException extends IOException {
        private final int code;

        public HttpStatusException(int code, String message) {
            super("http " + code + " " + message);
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * 响应体无法解析为目标类型
     */
    public static class ParseException extends IOException {
        public ParseException(Throwable cause) {
            super(cause.getMessage(), cause);
        }
    }
}
