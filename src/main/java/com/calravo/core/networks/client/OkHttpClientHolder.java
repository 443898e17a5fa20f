/*
 * Process-wide holder that creates one HttpClientHolder when the singleton is first built and
 * hands out its OkHttpClient; OkHttpManager falls back to this client when none was set.
 */
package com.calravo.core.networks.client;

import okhttp3.OkHttpClient;

/**
 * 应用共用的OkHttpClient, 由 {@link HttpClientHolder#create()} 创建
 */
public class OkHttpClientHolder {

    private static volatile OkHttpClientHolder instance;

    private final HttpClientHolder holder = HttpClientHolder.create();

    private OkHttpClientHolder() {
    }

    public static OkHttpClientHolder getInstance() {
        if (instance == null) {
            synchronized (OkHttpClientHolder.class) {
                if (instance == null) {
                    instance = new OkHttpClientHolder();
                }
            }
        }
        return instance;
    }

    public OkHttpClient getClient() {
        return holder.getClient();
    }
}
