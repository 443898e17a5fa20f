/*
 * Stores one cookie for a host in the WebView CookieManager and saves it at once: flush from
 * Lollipop on, a CookieSyncManager sync before that.
 */
package com.calravo.core.utils.net;

import android.content.Context;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

public class CookieHelper {

    /**
     * 为域名写入一条cookie("name = value")并立即持久化
     */
    public static void setCookie(Context context, String host, String cookie) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(host, cookie);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.flush();
        } else {
            // On older systems, createInstance must run before getInstance, or getInstance throws
            // IllegalStateException.
            CookieSyncManager.createInstance(context);
            CookieSyncManager.getInstance().sync();
        }
    }
}
