/*
 * Starts a fresh GET RequestBuilder on each call to get.
 */
package com.calravo.core.networks.okhttp;

/**
 * GET请求入口, 与 {@link OkHttpManager} 共用client
 */
public class OkHttpEngine {

    public static RequestBuilder get() {
        return new RequestBuilder("GET");
    }
}
