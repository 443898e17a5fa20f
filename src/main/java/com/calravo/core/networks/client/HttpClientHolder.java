/*
 * Builds and holds one OkHttpClient per holder. create() runs initClient, so getClient returns
 * null on a holder made with the bare constructor. The client uses fixed timeouts, retries on
 * connection failure, and has two interceptors: the first adds a User-Agent header, and the second
 * logs each call at BASIC level through LogUtils under the tag "okhttp".
 */
package com.calravo.core.networks.client;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import com.calravo.core.utils.log.LogUtils;

/**
 * 持有OkHttpClient
 * 
 */
public class HttpClientHolder {

    private OkHttpClient client;

    private void initClient() {

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(
                new HttpLoggingInterceptor.Logger() {
                    @Override
                    public void log(String message) {
                        LogUtils.debug("okhttp",message);
                    }
                });
        // BASIC logs request and response lines with timing and size, but no headers or bodies.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);


        // Connection setup may take 10 seconds, and each read or write may take 15.
        client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request original = chain.request();

                        Request.Builder requestBuilder = original.newBuilder();

                        // addHeader appends, so a request that already carries a User-Agent ends
                        // up with two values.
                        requestBuilder.addHeader("User-Agent", com.calravo.core.networks.okhttp.OkHttpHelper.getUserAgent());

                        Request request = requestBuilder.build();
                        return chain.proceed(request);
                    }
                })
                .retryOnConnectionFailure(true)
                .addInterceptor(loggingInterceptor)
                .build();
    }

    public OkHttpClient getClient() {
        return client;
    }

    /**
     * 创建一个client持有器并初始化client
     * @return
     */
    public static HttpClientHolder create() {
        HttpClientHolder client = new HttpClientHolder();
        client.initClient();
        return client;
    }
}
