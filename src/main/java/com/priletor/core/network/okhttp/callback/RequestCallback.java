/*
 * Base type that RequestCall drives in a fixed order: onStart first, then either parseResponse
 * followed by onResponse, or onError alone. RequestCall always passes 0 as the id.
 */
package com.priletor.core.network.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Callback of a RequestCall. onStart runs on the calling thread before the request is sent;
 * parseResponse runs on the network thread for a successful response; onResponse and onError run
 * on the main thread.
 *
 * @param <T> what the response body is turned into
 */
public abstract class RequestCallback<T> {

    /**
     * Empty by default, so subclasses override it only when they need it.
     */
    public void onStart(Request request, int id) {
    }

    public abstract T parseResponse(Response response, int id) throws Exception;

    public abstract void onResponse(T response, int id);

    public abstract void onError(Call call, Exception e, int id);
}
