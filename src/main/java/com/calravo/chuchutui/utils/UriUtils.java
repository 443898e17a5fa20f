/*
 * Parses a string into a Uri, giving null for null or empty input.
 */
package com.calravo.chuchutui.utils;

import android.net.Uri;
import android.text.TextUtils;

public class UriUtils {

    public static Uri parseUriOrNull(String url) {
        return TextUtils.isEmpty(url) ? null : Uri.parse(url).buildUpon().build();
    }
}
