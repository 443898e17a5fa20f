/*
 * Runs one Request asynchronously on OkHttp's dispatcher and posts the outcome to the main thread
 * through a shared Handler. execute calls onStart synchronously and then enqueues the call. When
 * the call completes, the callback parses the body and the result is posted. An error is posted
 * instead for a network failure, a non-2xx code, or an exception thrown while parsing.
 */
package com.priletor.core.network.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.priletor.core.network.okhttp.callback.RequestCallback;
import com.priletor.core.network.okhttp.client.OkHttpManager;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One built request, sent with the app's shared OkHttpClient. The result reaches the callback on
 * the main thread; a response other than 2xx is an error.
 */
public class RequestCall {

    /**
     * A single Handler on the main Looper serves every instance, so each posted result and error
     * runs on the main thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Requests carry no id of their own, so callbacks get 0.
     */
    private static final int id = 0;

    private final Request request;

    RequestCall(Request request) {
        this.request = request;
    }

    public void execute(final RequestCallback<?> callback) {
        // Runs on the caller's thread before the call is enqueued, so its work always finishes
        // before any result or error can be posted.
        callback.onStart(request, id);
        final Call call = OkHttpManager.getInstance().getClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(callback, call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // isSuccessful is true for codes 200 through 299. For example, a 404 becomes
                    // an IOException whose message ends in 404, and the body is never parsed.
                    if (!response.isSuccessful()) {
                        deliverError(callback, call, new IOException("request failed with code " + response.code()));
                        return;
                    }
                    // parseResponse runs here on OkHttp's thread, so blocking work such as
                    // decoding or writing a file stays off the main thread.
                    deliverResult(callback, callback.parseResponse(response, id));
                } catch (Exception e) {
                    deliverError(callback, call, e);
                } finally {
                    // Closes the response on every branch and releases the connection, so
                    // parseResponse has to finish reading the body before it returns.
                    response.close();
                }
            }
        });
    }

    private <T> void deliverResult(final RequestCallback<T> callback, final Object result) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                // The cast is unchecked; the result came from this same callback's parseResponse,
                // so it already has the callback's type.
                callback.onResponse((T) result, id);
            }
        });
    }

    private void deliverError(final RequestCallback<?> callback, final Call call, final Exception e) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, id);
            }
        });
    }
}
