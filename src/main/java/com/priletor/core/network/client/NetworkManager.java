/*
 * Gives the wrapping ApiClient one more type name; the constructor only hands its source to the
 * superclass.
 */
package com.priletor.core.network.client;

/**
 * The ApiClient injected under this name. It shares the HTTP client, settings and created services
 * of the client it wraps.
 */
public class NetworkManager extends ApiClient {

    public NetworkManager(ApiClient source) {
        super(source);
    }
}
