/*
 * Posts params to a url and hands a clazz-typed result or an error to the callback.
 */
package com.calravo.imlib.core.http;

public interface HttpRequester {

    <T> void request(String url, String params, Class<T> clazz, HttpCallback<T> callback);

}
