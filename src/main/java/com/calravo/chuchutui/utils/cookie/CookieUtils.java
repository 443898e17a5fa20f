/*
 * Stores one cookie string for a URL in the WebView cookie store and syncs it to storage, printing
 * and swallowing any exception.
 */
package com.calravo.chuchutui.utils.cookie;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

/**
 * util to handle Cookie
 */
public class CookieUtils {

    /**
     * set cookie
     */
    public static void setCookie2(Context context, String url, String cookieString) {
        try {
            // The sync manager must be created before its getInstance is called below, or that
            // call throws.
            CookieSyncManager.createInstance(context);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setCookie(url, cookieString);
            CookieSyncManager.getInstance().sync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
