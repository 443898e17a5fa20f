/*
 * Fluent builder that collects method, url, media type and body text. Every field except method
 * may stay null, and build copies the current values into a RequestCall, where the url is only
 * checked when the call is enqueued.
 */
package com.calravo.core.networks.okhttp;

import okhttp3.MediaType;

/**
 * 请求构造: url、内容及其类型, build 后得到可执行的 {@link RequestCall}
 */
public class RequestBuilder {

    private final String method;
    private String url;
    private MediaType mediaType;
    private String content;

    RequestBuilder(String method) {
        this.method = method;
    }

    public RequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    public RequestBuilder mediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    public RequestBuilder content(String content) {
        this.content = content;
        return this;
    }

    public RequestCall build() {
        return new RequestCall(method, url, mediaType, content);
    }
}
