package com.priletor.core.network.okhttp.request;

/**
 * HttpHelper under the name some callers use: {@code HttpRequests.get().url(url).build().execute(callback)}.
 */
public class HttpRequests extends HttpHelper {
}
