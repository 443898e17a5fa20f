/*
 * Inserts a comma every three digits by reversing the string, slicing it into groups of three and
 * reversing back; "1234567" gives "1,234,567".
 */
package com.calravo.chuchutui.utils;

/**
 * 数字格式化
 */
public class NumberFormatUtils {

    /**
     * 格式化金额，千位分隔符
     */
    public static String formatWithThousandsSeparator(String number) {
        String tmp = new StringBuilder(number).reverse().toString();
        String res = "";

        if (!tmp.equals("0")) {
            for (int i = 0; i < tmp.length(); i++) {
                if (i * 3 + 3 > tmp.length()) {
                    res += tmp.substring(i * 3, tmp.length());
                    break;
                }
                res += tmp.substring(i * 3, i * 3 + 3) + ",";
            }

            if (res.endsWith(",")) {
                res = res.substring(0, res.length() - 1);
            }

            res = new StringBuilder(res).reverse().toString();

            // Removes group commas left beside a decimal point or a leading minus: the loop turns
            // "123.45" into "123,.45" and "-123" into "-,123".
            res = res.replace(",.", ".").replaceFirst("^-,", "-");
        } else {
            res = tmp;
        }

        return res;
    }
}
