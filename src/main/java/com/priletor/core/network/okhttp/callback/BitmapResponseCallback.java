/*
 * Turns a successful response into a Bitmap on the network thread and leaves onResponse and
 * onError to subclasses.
 */
package com.priletor.core.network.okhttp.callback;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;

import okhttp3.Response;

/**
 * Decodes the response body into a Bitmap. A body that is not an image counts as an error.
 */
public abstract class BitmapResponseCallback extends RequestCallback<Bitmap> {

    @Override
    public Bitmap parseResponse(Response response, int id) throws Exception {
        Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
        // BitmapFactory.decodeStream returns null for data it cannot decode, so throwing here
        // routes the request to onError rather than passing null to onResponse.
        if (bitmap == null) {
            throw new IOException("response is not an image: " + response.request().url());
        }
        return bitmap;
    }
}
