/*
 * Works the same as HttpHelper.get under another name: each newRequest call returns a new
 * RequestBuilder.
 */
package com.priletor.core.network.okhttp.request;

/**
 * Entry for plain OkHttp requests: {@code RequestClient.newRequest().url(url).build().execute(callback)}.
 */
public class RequestClient {

    public static RequestBuilder newRequest() {
        return new RequestBuilder();
    }
}
