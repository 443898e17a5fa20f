/*
 * Reads a String from a Bundle and never returns null. A null bundle, an empty key, a missing
 * entry or an empty value all give the empty string.
 */
package com.calravo.core.utils.bundle;

import android.os.Bundle;
import android.text.TextUtils;

/**
 * Bundle工具类
 */
public class BundleUtils {
    /**
     * 获取String对象
     * @param bundle Bundle
     * @param key key
     * @return 对应的String，为空时返回空字符串
     */
    public static String getString(Bundle bundle, String key) {
        String result;
        if (bundle == null) {
            result = "";
        } else if (TextUtils.isEmpty(key)) {
            result = "";
        } else {
            // A missing key yields null here, which the next check turns into the empty string.
            result = bundle.getString(key);
            if (TextUtils.isEmpty(result)) {
                result = "";
            }
        }
        return result;
    }
}
