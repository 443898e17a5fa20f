/*
 * Reads an integer client type from a URL's ccj_client_type query parameter and classifies it.
 * getClientType falls back to 0 for an empty URL, an unparsable or host-less URI, a missing
 * parameter, or a non-integer value. normalizeClientType maps values outside 0 to 3 to 0, and both
 * checks work on the normalized value.
 */
package com.priletor.basebusiness.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.calravo.core.utils.storage.UriUtils;

public class ClientTypeUtil {

    private static final int CLIENT_TYPE_ALL = 0;
    private static final int CLIENT_TYPE_APP = 1;

    public static int getClientType(String url) {
        if (TextUtils.isEmpty(url)) {
            return CLIENT_TYPE_ALL;
        }
        Uri uri = UriUtils.parseUri(url);
        if (uri == null || uri.getHost() == null) {
            return CLIENT_TYPE_ALL;
        }
        // 如果不存在client type, 则支持所有client
        String clientType = uri.getQueryParameter("ccj_client_type");
        if (TextUtils.isEmpty(clientType)) {
            return CLIENT_TYPE_ALL;
        }
        try {
            // Decimal only; a value like abc, or one beyond int range, lands in the catch and
            // yields 0.
            return Integer.parseInt(clientType);
        } catch (Exception ex) {
            return CLIENT_TYPE_ALL;
        }
    }

    public static boolean isSupportedUrl(String url) {
        return isKnownClientType(getClientType(url));
    }

    public static boolean isUrlClientTypeValid(String url) {
        return validateClientType(getClientType(url));
    }

    /**
     * Only 0 and 1 pass after normalizing. For example, 5 becomes 0 and passes, while 2 and 3
     * fail.
     */
    public static boolean isKnownClientType(int clientType) {
        switch (normalizeClientType(clientType)) {
            case CLIENT_TYPE_ALL:
                return true;
            case CLIENT_TYPE_APP:
                return true;
        }
        return false;
    }

    /**
     * Returns true for every input, including values the switch does not match.
     */
    public static boolean validateClientType(int clientType) {
        switch (normalizeClientType(clientType)) {
            case CLIENT_TYPE_ALL:
                return true;
            case CLIENT_TYPE_APP:
                return true;
        }
        return true;
    }

    public static int normalizeClientType(int clientType) {
        // For example, 7 and -1 both become 0, while 2 and 3 pass through unchanged.
        if (clientType > 3 || clientType < CLIENT_TYPE_ALL) {
            return CLIENT_TYPE_ALL;
        }
        return clientType;
    }
}
