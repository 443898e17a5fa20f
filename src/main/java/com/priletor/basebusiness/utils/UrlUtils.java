/*
 * Forwards to ClientTypeUtil.isSupportedUrl and returns its answer unchanged.
 */
package com.priletor.basebusiness.utils;

/**
 * URL checks for web pages shown in the app.
 */
public class UrlUtils {

    /**
     * Whether the page's client type (its ccj_client_type parameter) is one the app supports.
     */
    public static boolean isSupportedUrl(String url) {
        return ClientTypeUtil.isSupportedUrl(url);
    }
}
