/*
 * A subtype of network.client.ApiClient named for this package. RetrofitManager.getApiClient wraps
 * its built client in one of these and caches it.
 */
package com.priletor.core.network.retrofit;

/**
 * The ApiClient that RetrofitManager hands out. It shares the HTTP client, settings and created
 * services of the client it wraps; all behaviour is in network.client.ApiClient.
 */
public class ApiClient extends com.priletor.core.network.client.ApiClient {

    public ApiClient(com.priletor.core.network.client.ApiClient source) {
        super(source);
    }
}
