/*
 * Turns a Builder's settings into one network.client.ApiClient at construction and keeps the
 * Builder so that newBuilder can copy it. Logging is switched on when either logEnabled or debug
 * is set. An errorListener, when given, is adapted to the NetworkErrorHandler that the ApiClient
 * takes. getApiClient wraps the built client once in this package's ApiClient and caches it, and
 * getOkHttpClient reads that client's OkHttpClient.
 */
package com.priletor.core.network.retrofit;

import android.content.Context;

import com.priletor.core.network.client.handler.NetworkErrorHandler;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * Builds the app's ApiClient and its OkHttpClient from one set of settings. newBuilder gives a
 * builder with the same settings, e.g. to swap in a client with more interceptors.
 */
public class RetrofitManager {

    /**
     * The very Builder passed to build, not a copy. Changing it later alters what newBuilder
     * copies but not the client already built.
     */
    private final Builder settings;
    private final com.priletor.core.network.client.ApiClient client;
    private ApiClient apiClient;

    private RetrofitManager(Builder settings) {
        this.settings = settings;
        final CallErrorAdapter.OnErrorListener errorListener = settings.errorListener;
        com.priletor.core.network.client.ApiClient.Builder builder = new com.priletor.core.network.client.ApiClient.Builder()
                .context(settings.context)
                .setLogEnabled(settings.logEnabled || settings.debug)
                .setLogger(settings.logger)
                .setLogLevel(settings.logLevel)
                .client(settings.client);
        // Without a listener no error handler is set, and the ApiClient builder keeps whatever it
        // has by default.
        if (errorListener != null) {
            // Adapts between the two callback types, passing the arguments through unchanged so
            // listeners see the same throwable, Retrofit and call.
            builder.setErrorHandler(new NetworkErrorHandler() {
                @Override
                public void handleError(Throwable throwable, Retrofit retrofit, Call call) {
                    errorListener.onError(throwable, retrofit, call);
                }
            });
        }
        this.client = builder.build();
    }

    public OkHttpClient getOkHttpClient() {
        return client.getOkHttpClient();
    }

    /**
     * synchronized, so concurrent first calls create only one wrapper, and every later call
     * returns that same instance.
     */
    public synchronized ApiClient getApiClient() {
        if (apiClient == null) {
            apiClient = new ApiClient(client);
        }
        return apiClient;
    }

    /**
     * A builder with this manager's settings and its current OkHttpClient.
     */
    public Builder newBuilder() {
        // Copies the settings and then swaps in the client actually in use, so a manager built
        // from the result reuses this OkHttpClient instead of building another.
        return new Builder(settings).client(getOkHttpClient());
    }

    public static class Builder {
        private Context context;
        private boolean debug;
        private CallErrorAdapter.OnErrorListener errorListener;
        private boolean logEnabled;
        private HttpLoggingInterceptor.Logger logger;
        private HttpLoggingInterceptor.Level logLevel;
        private OkHttpClient client;

        public Builder() {
        }

        /**
         * A field-by-field copy: any field added to Builder must also be copied here, or
         * newBuilder silently drops it.
         */
        private Builder(Builder source) {
            this.context = source.context;
            this.debug = source.debug;
            this.errorListener = source.errorListener;
            this.logEnabled = source.logEnabled;
            this.logger = source.logger;
            this.logLevel = source.logLevel;
            this.client = source.client;
        }

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        /**
         * A debug build always logs its requests.
         */
        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder errorListener(CallErrorAdapter.OnErrorListener errorListener) {
            this.errorListener = errorListener;
            return this;
        }

        public Builder logEnabled(boolean logEnabled) {
            this.logEnabled = logEnabled;
            return this;
        }

        public Builder logger(HttpLoggingInterceptor.Logger logger) {
            this.logger = logger;
            return this;
        }

        public Builder logLevel(HttpLoggingInterceptor.Level logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        /**
         * The OkHttpClient to use as it is; without one it is built from the app's shared client.
         */
        public Builder client(OkHttpClient client) {
            this.client = client;
            return this;
        }

        public RetrofitManager build() {
            return new RetrofitManager(this);
        }
    }
}
