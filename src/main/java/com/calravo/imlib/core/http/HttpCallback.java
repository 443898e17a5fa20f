/*
 * Abstract receiver for one request's outcome: onSuccess gets the parsed body, onError a
 * NetWorkError.
 */
package com.calravo.imlib.core.http;

import com.calravo.core.exception.NetWorkError;

/**
 * 功能：接口回调
 */
public abstract class HttpCallback<T> {

    private boolean enabled = true;

    public abstract void onSuccess(T t);

    public abstract void onError(NetWorkError error);
}
