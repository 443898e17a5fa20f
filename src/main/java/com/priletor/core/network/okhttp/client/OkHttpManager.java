/*
 * A lazily created singleton that uses the holder idiom. The client field is volatile, so a client
 * that is set or created on one thread is seen by the others.
 */
package com.priletor.core.network.okhttp.client;

import okhttp3.OkHttpClient;

/**
 * Holds the app's shared OkHttpClient. The app sets the client it built (with its interceptors)
 * once the network layer is set up; every client the network package builds starts from this one,
 * so they all carry the same interceptors and share its connection pool.
 */
public class OkHttpManager {

    private volatile OkHttpClient client;

    private OkHttpManager() {
    }

    public static OkHttpManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * The JVM initialises Holder only on the first getInstance call, so the instance is created
     * lazily and exactly once, even when calls run concurrently.
     */
    private static class Holder {
        private static final OkHttpManager INSTANCE = new OkHttpManager();
    }

    /**
     * Calling this after getClient replaces the plain client. Callers that already hold the old
     * client keep using it.
     */
    public void setClient(OkHttpClient client) {
        this.client = client;
    }

    /**
     * Before setClient, a plain client is created and kept.
     */
    public OkHttpClient getClient() {
        // Double-checked: the unlocked read skips the lock once a client exists, and the second
        // check inside the lock stops two threads that both saw null from each creating a client.
        if (client == null) {
            synchronized (this) {
                if (client == null) {
                    client = new OkHttpClient();
                }
            }
        }
        return client;
    }
}
