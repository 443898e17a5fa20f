/*
 * Singleton that supplies the OkHttpClient that RequestCall executes with, plus the POST entry
 * point; OkHttpEngine provides GET.
 */
package com.calravo.core.networks.okhttp;

import com.calravo.core.networks.client.OkHttpClientHolder;

import okhttp3.OkHttpClient;

/**
 * 请求入口, 持有执行请求的OkHttpClient(默认为 {@link OkHttpClientHolder} 的client)
 */
public class OkHttpManager {

    private static volatile OkHttpManager instance;

    private OkHttpClient client;

    private OkHttpManager() {
    }

    public static OkHttpManager getInstance() {
        if (instance == null) {
            synchronized (OkHttpManager.class) {
                if (instance == null) {
                    instance = new OkHttpManager();
                }
            }
        }
        return instance;
    }

    /**
     * 替换之后所有请求使用的client
     */
    public void setClient(OkHttpClient client) {
        // Only requests enqueued afterwards use the new client, since RequestCall asks getClient
        // at enqueue time.
        this.client = client;
    }

    public OkHttpClient getClient() {
        // The shared client is fetched lazily on first use, and setClient(null) makes the next
        // call fall back to it again.
        if (client == null) {
            client = OkHttpClientHolder.getInstance().getClient();
        }
        return client;
    }

    public static RequestBuilder post() {
        return new RequestBuilder("POST");
    }
}
