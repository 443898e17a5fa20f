/*
 * Converts between Strings and Uris, classifies local addresses, resolves a Uri to a file path,
 * and builds URL query strings. getFilePath handles each scheme differently: no scheme or file
 * gives the path, content is looked up through the ContentResolver, and anything else, such as
 * http, is returned as the whole Uri string.
 */
package com.calravo.core.utils.storage;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class UriUtils {

    /**
     * 空串返回null
     */
    public static Uri parseUri(String uriString) {
        return TextUtils.isEmpty(uriString) ? null : Uri.parse(uriString);
    }

    /**
     * null返回null
     */
    public static String uriToString(Uri uri) {
        return uri == null ? null : uri.toString();
    }

    /**
     * 本地文件或内容地址(无scheme、file、content)
     */
    public static boolean isLocalUri(String uriString) {
        if (TextUtils.isEmpty(uriString)) {
            return false;
        }
        // A plain path such as "/sdcard/a.jpg" has no scheme and therefore counts as local.
        String scheme = Uri.parse(uriString).getScheme();
        return scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)
                || ContentResolver.SCHEME_CONTENT.equals(scheme);
    }

    /**
     * file地址返回路径, content地址查询媒体库中的文件路径, 网络地址原样返回
     */
    public static String getFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = null;
            try {
                // The query asks only for the DATA column. The first row's value is returned, or
                // null when the provider has no row or no such column.
                cursor = context.getContentResolver().query(uri,
                        new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    if (index >= 0) {
                        return cursor.getString(index);
                    }
                }
            } catch (Exception ignored) {
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return null;
        }
        return uri.toString();
    }

    /**
     * 拼成 k1=v1&k2=v2, 值经URL编码
     */
    public static String mapToQuery(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        // A null map gives an empty string. An empty map also gives an empty string, because the
        // loop appends nothing.
        if (params == null) {
            return "";
        }
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // "&" goes in front of every pair except the first, so {a=1, b=x y} gives "a=1&b=x+y".
            if (sb.length() > 0) {
                sb.append('&');
            }
            // Keys are appended as they are, and only values pass through encode.
            sb.append(entry.getKey()).append('=').append(encode(entry.getValue()));
        }
        return sb.toString();
    }

    private static String encode(String value) {
        // A null value becomes empty, so the pair reads "key=".
        if (value == null) {
            return "";
        }
        try {
            // URLEncoder encodes a space as "+", not "%20".
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
