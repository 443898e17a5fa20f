/*
 * Holds only a URL; build wraps a GET Request for it in a RequestCall.
 */
package com.priletor.core.network.okhttp.request;

import okhttp3.Request;

/**
 * Builds a GET request.
 */
public class RequestBuilder {

    private String url;

    public RequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    public RequestCall build() {
        // Request.Builder.url throws when url is null or is not a valid HTTP or HTTPS URL, so
        // build fails before anything is sent.
        return new RequestCall(new Request.Builder().url(url).get().build());
    }
}
