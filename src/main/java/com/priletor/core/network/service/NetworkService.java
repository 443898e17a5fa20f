/*
 * Another subtype of network.client.ApiClient with its own name; the constructor only forwards the
 * source client to super and adds no fields or behaviour.
 */
package com.priletor.core.network.service;

import com.priletor.core.network.client.ApiClient;

/**
 * The app's network service as the app module provides it: an ApiClient sharing the HTTP client,
 * settings and created services of the client it wraps.
 */
public class NetworkService extends ApiClient {

    public NetworkService(ApiClient source) {
        super(source);
    }
}
