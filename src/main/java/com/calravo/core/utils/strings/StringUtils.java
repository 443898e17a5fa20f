/*
 * Static checks and parsing for strings. The null checks come first, so none of these methods
 * throws on null input.
 */
package com.calravo.core.utils.strings;

public class StringUtils {

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * null、空串或只含空白字符
     */
    public static boolean isBlank(CharSequence str) {
        if (str == null) {
            return true;
        }
        // Character.isWhitespace decides, so tabs and newlines count as blank. An empty string
        // also passes, because the loop never runs.
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 只含数字
     */
    public static boolean isNumeric(String str) {
        if (isEmpty(str)) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            // Character.isDigit also accepts digits from other scripts. A sign or a decimal point
            // fails, so "-5" is not numeric.
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 解析失败返回0
     */
    public static int parseInt(String str) {
        return parseIntOrDefault(str, 0);
    }

    public static int parseIntOrDefault(String str, int defaultValue) {
        if (isBlank(str)) {
            return defaultValue;
        }
        try {
            // The value is trimmed first, so " 42 " gives 42. "2147483648" overflows int, throws
            // NumberFormatException and yields defaultValue.
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
