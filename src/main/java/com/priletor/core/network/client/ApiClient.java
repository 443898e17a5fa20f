/*
 * Builds one OkHttpClient per instance from the Builder's settings. It then creates, on demand,
 * one Retrofit per normalized base url and one service proxy per url and interface pair, caching
 * both in synchronized maps. Each Retrofit places an optional CallErrorAdapter ahead of the
 * RxJava2 adapter and uses fastjson for bodies. The Builder decides which interceptors the client
 * has and whether it uses the single process-wide disk cache. getRetrofitBuilder copies the
 * settings with the built client pinned, so a derived client keeps the same HTTP stack.
 */
package com.priletor.core.network.client;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.priletor.core.network.client.handler.NetworkErrorHandler;
import com.priletor.core.network.okhttp.client.OkHttpManager;
import com.priletor.core.network.retrofit.CallErrorAdapter;

import java.io.File;
import java.io.IOException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * 网络请求客户端：按 base url 创建 Retrofit 接口（RxJava2 + fastjson），并缓存已创建的接口。
 * Its OkHttpClient starts from the app's shared client (OkHttpManager), so it carries the app's
 * interceptors; on top of that it checks the network before each request, logs, and uses a disk
 * cache, as the builder sets. Failed calls are reported to the NetworkErrorHandler.
 */
public class ApiClient {

    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes.
     */
    private static final long CACHE_SIZE = 10 * 1024 * 1024;
    /**
     * Process-wide and created on first need by getCache; shared by every client that has caching
     * on.
     */
    private static Cache httpCache;

    /**
     * A copy of the settings this client was built with.
     */
    private final Builder settings;
    private final OkHttpClient okHttpClient;
    /**
     * Keyed by normalized base url, so each url gets one Retrofit.
     */
    private final Map<String, Retrofit> retrofits;
    /**
     * Keyed by url + "|" + interface name; the values are the proxies Retrofit created.
     */
    private final Map<String, Object> services;

    protected ApiClient(Builder builder) {
        // The builder is copied, so changing it after build() does not change this client's
        // settings.
        this.settings = new Builder(builder);
        // buildClient runs on the caller's builder, once per client.
        this.okHttpClient = builder.buildClient();
        this.retrofits = new HashMap<>();
        this.services = new HashMap<>();
    }

    /**
     * A client that shares the source's HTTP client, settings and created services.
     */
    protected ApiClient(ApiClient source) {
        // References, not copies: both clients then fill and read the same maps.
        this.settings = source.settings;
        this.okHttpClient = source.okHttpClient;
        this.retrofits = source.retrofits;
        this.services = source.services;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /**
     * A builder holding this client's settings and HTTP client, to build a changed copy.
     */
    public Builder getRetrofitBuilder() {
        // Because client is set, buildClient on this builder keeps okHttpClient's interceptors as
        // they are and only reapplies the cache setting.
        return new Builder(settings).client(okHttpClient);
    }

    /**
     * The client creates the service interfaces itself.
     */
    public ApiClient getServiceFactory() {
        return this;
    }

    /**
     * Returns the Retrofit service for the base url, created on first use and then reused.
     *
     * @param baseUrl base url; surrounding blanks are ignored and a missing trailing "/" is added
     * @param service service interface
     */
    public <T> T createService(String baseUrl, Class<T> service) {
        String url = normalizeBaseUrl(baseUrl);
        // With url "x/" and interface a.Api the key is "x/|a.Api", so the same interface at two
        // urls gets two proxies.
        String key = url + "|" + service.getName();
        // Lookup and creation run under one lock, so concurrent callers asking for the same key
        // get the same proxy.
        synchronized (services) {
            Object created = services.get(key);
            if (created == null) {
                // getRetrofit takes the retrofits lock while the services lock is held; services
                // first, then retrofits, is the only nesting of the two locks in this class.
                created = getRetrofit(url).create(service);
                services.put(key, created);
            }
            // cast checks the cached object against the requested interface before returning it.
            return service.cast(created);
        }
    }

    /**
     * create, getService and createApi all delegate to createService and share its cache.
     */
    public <T> T create(String baseUrl, Class<T> service) {
        return createService(baseUrl, service);
    }

    public <T> T getService(String baseUrl, Class<T> service) {
        return createService(baseUrl, service);
    }

    public <T> T createApi(String baseUrl, Class<T> service) {
        return createService(baseUrl, service);
    }

    private Retrofit getRetrofit(String baseUrl) {
        synchronized (retrofits) {
            Retrofit retrofit = retrofits.get(baseUrl);
            if (retrofit == null) {
                Retrofit.Builder builder = new Retrofit.Builder()
                        .baseUrl(baseUrl)
                        .client(okHttpClient);
                // Copied into a final local so that the anonymous listener can capture it.
                final NetworkErrorHandler errorHandler = settings.errorHandler;
                if (errorHandler != null) {
                    // Consulted before the RxJava adapter, which it hands each call on to.
                    builder.addCallAdapterFactory(new CallErrorAdapter(new CallErrorAdapter.OnErrorListener() {
                        @Override
                        public void onError(Throwable throwable, Retrofit retrofit, Call call) {
                            errorHandler.handleError(throwable, retrofit, call);
                        }
                    }));
                }
                retrofit = builder
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .addConverterFactory(Retrofit2ConverterFactory.create())
                        .build();
                retrofits.put(baseUrl, retrofit);
            }
            return retrofit;
        }
    }

    static String normalizeBaseUrl(String baseUrl) {
        // null becomes "" and then "/"; "  x " becomes "x/"; "x/" is left as it is.
        String url = baseUrl == null ? "" : baseUrl.trim();
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * Fails a request before it is sent when the device has no connected network.
     */
    private static final class NetworkCheckInterceptor implements Interceptor {
        private final Context context;

        NetworkCheckInterceptor(Context context) {
            // The application context is kept when there is one, so the interceptor, which lives
            // as long as the client, does not hold an activity.
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            // Checked on every request, so a connection lost after the client was built is still
            // caught.
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                // UnknownHostException is an IOException, so OkHttp reports it through the call's
                // failure path in the same way as a failed host lookup.
                throw new UnknownHostException("network unavailable");
            }
            return chain.proceed(chain.request());
        }
    }

    /**
     * Mutable settings; build() captures them into the client through the copy constructor.
     */
    public static class Builder {
        private Context context;
        private boolean checkNetwork = true;
        private boolean cacheEnabled = true;
        private boolean logEnabled;
        private HttpLoggingInterceptor.Logger logger;
        /**
         * Used only when logEnabled is true; a null level falls back to BASIC in buildClient.
         */
        private HttpLoggingInterceptor.Level logLevel = HttpLoggingInterceptor.Level.BASIC;
        private NetworkErrorHandler errorHandler;
        /**
         * When set, buildClient leaves the interceptor settings out and uses this client's
         * interceptors unchanged.
         */
        private OkHttpClient client;

        public Builder() {
        }

        /**
         * Copies every field; used to capture the settings and by getRetrofitBuilder.
         */
        Builder(Builder source) {
            this.context = source.context;
            this.checkNetwork = source.checkNetwork;
            this.cacheEnabled = source.cacheEnabled;
            this.logEnabled = source.logEnabled;
            this.logger = source.logger;
            this.logLevel = source.logLevel;
            this.errorHandler = source.errorHandler;
            this.client = source.client;
        }

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        /**
         * Whether requests fail at once without a connected network; on by default. Needs the
         * context.
         */
        public Builder setCheckNetwork(boolean checkNetwork) {
            this.checkNetwork = checkNetwork;
            return this;
        }

        /**
         * Whether responses are kept in the disk cache; on by default. Needs the context.
         */
        public Builder setCacheEnabled(boolean cacheEnabled) {
            this.cacheEnabled = cacheEnabled;
            return this;
        }

        public Builder setErrorHandler(NetworkErrorHandler errorHandler) {
            this.errorHandler = errorHandler;
            return this;
        }

        public Builder setLogEnabled(boolean logEnabled) {
            this.logEnabled = logEnabled;
            return this;
        }

        public Builder setLogger(HttpLoggingInterceptor.Logger logger) {
            this.logger = logger;
            return this;
        }

        public Builder setLogLevel(HttpLoggingInterceptor.Level logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        /**
         * The HTTP client to use as it is; only the cache setting is applied to it. Without one,
         * the client is built from the app's shared client.
         */
        public Builder client(OkHttpClient client) {
            this.client = client;
            return this;
        }

        public ApiClient build() {
            return new ApiClient(this);
        }

        OkHttpClient buildClient() {
            OkHttpClient.Builder builder;
            // A given client keeps its interceptors untouched, so checkNetwork, logEnabled, logger
            // and logLevel have no effect.
            if (client != null) {
                builder = client.newBuilder();
            } else {
                // newBuilder gives a builder with its own interceptor list, so the edits below do
                // not change the shared client.
                builder = OkHttpManager.getInstance().getClient().newBuilder();
                // Each setting decides whether its interceptor is there, whatever the shared client
                // already had.
                replaceInterceptor(builder, NetworkCheckInterceptor.class,
                        checkNetwork && context != null ? new NetworkCheckInterceptor(context) : null);
                // Stays null when logging is off, so replaceInterceptor only removes any
                // HttpLoggingInterceptor already present.
                HttpLoggingInterceptor logging = null;
                if (logEnabled) {
                    logging = logger != null ? new HttpLoggingInterceptor(logger) : new HttpLoggingInterceptor();
                    logging.setLevel(logLevel != null ? logLevel : HttpLoggingInterceptor.Level.BASIC);
                }
                replaceInterceptor(builder, HttpLoggingInterceptor.class, logging);
            }
            // With caching off, the cache is set to null, which also removes one carried by a
            // given client. With caching on and no context, getCache returns the shared cache if
            // one was already made, and otherwise null, which leaves the client without a cache.
            builder.cache(cacheEnabled ? getCache(context) : null);
            return builder.build();
        }

        private static void replaceInterceptor(OkHttpClient.Builder builder, Class<? extends Interceptor> type, Interceptor interceptor) {
            // Every interceptor of the given type is removed, not only the first, before the
            // replacement is added. For example, two logging interceptors on the shared client end
            // up as one new one, or none when logging is off.
            Iterator<Interceptor> it = builder.interceptors().iterator();
            while (it.hasNext()) {
                if (type.isInstance(it.next())) {
                    it.remove();
                }
            }
            if (interceptor != null) {
                builder.addInterceptor(interceptor);
            }
        }

        /**
         * One cache for all clients, since a cache directory must have only one user.
         */
        private static synchronized Cache getCache(Context context) {
            // The first call that has a context fixes the cache directory; contexts passed in
            // later calls are ignored.
            if (httpCache == null && context != null) {
                httpCache = new Cache(new File(context.getCacheDir(), "http_cache"), CACHE_SIZE);
            }
            return httpCache;
        }
    }
}
