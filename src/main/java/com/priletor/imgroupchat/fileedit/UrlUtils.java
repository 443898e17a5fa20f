/*
 * Removes the query part from a URL-like string.
 */
package com.priletor.imgroupchat.fileedit;

import com.calravo.core.utils.strings.StringUtils;

public class UrlUtils {
    public static String stripQuery(String input) {
        String output = null;
        if (!StringUtils.isBlank(input)) {
            int i = input.indexOf("?");
            // A missing '?' (-1) or one at index 0 keeps the whole string, while "a/b?x=1" gives
            // "a/b". Blank input returns null.
            if (i <= 0) {
                i = input.length();
            }
            output = input.substring(0, i);
        }
        return output;
    }
}
