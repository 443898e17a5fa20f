/*
 * A callback interface with a single method. RetrofitManager adapts its
 * CallErrorAdapter.OnErrorListener to this type and passes all three arguments through unchanged.
 */
package com.priletor.core.network.client.handler;

import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * Told about every failed call of an ApiClient: the error, the Retrofit instance of the service
 * and the failed call.
 */
public interface NetworkErrorHandler {

    void handleError(Throwable throwable, Retrofit retrofit, Call call);
}
