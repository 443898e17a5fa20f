/*
 * Maps fixed route names to path strings. An unknown key, a null key or an empty mapped path
 * yields the given default, which the one-argument getPath sets to "/home/".
 */
package com.priletor.basebusiness.router;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public final class UrlRouter {
    private static final Map<String, String> routes = new HashMap<String, String>();

    static {
        routes.put("WEB", "/web/");
        routes.put("SHOPLOGIN", "/user/login");
        routes.put("HOME", "/home/");

        routes.put("NATIVE_CUSTOMER", "/native_customer/");
        routes.put("NETWORK_DIAGNOSE", "/network/diagnose");
        routes.put("CHUCHUITEM", "/microshop/product_detail");
        routes.put("PRODUCT_PROMOTE_QR", "/microshop/product_promote_qr");
        // These two keys point at "/home/" as well, so they resolve to the same destination as
        // HOME.
        routes.put("TENCENT_CUSTOMER", "/home/");
        routes.put("NATIVE_CONVERSATION", "/home/");
    }

    public static String getPath(String key) {
        return getPath(key, "/home/");
    }

    public static String getPath(String key, String defPath) {
        String path = routes.get(key);
        return !TextUtils.isEmpty(path) ? path : defPath;
    }
}
