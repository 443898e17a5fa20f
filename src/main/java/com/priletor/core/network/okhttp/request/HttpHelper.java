/*
 * A static entry that returns a fresh RequestBuilder on every call, so no builder is ever shared
 * between requests.
 */
package com.priletor.core.network.okhttp.request;

/**
 * Entry for plain OkHttp requests: {@code HttpHelper.get().url(url).build().execute(callback)}.
 */
public class HttpHelper {

    public static RequestBuilder get() {
        return new RequestBuilder();
    }
}
