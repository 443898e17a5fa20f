/*
 * Logs a warning tagged PullToRefresh that names a deprecated attribute and the attribute to use
 * in its place.
 */
package com.calravo.core.pulltorefresh.library.internal;

import com.calravo.core.utils.log.LogUtils;

public class DeprecatedAttrs {

    public static void warnDeprecatedAttr(String deprecatedAttr, String replacement) {
        LogUtils.warn("PullToRefresh", "You're using the deprecated " + deprecatedAttr
                + " attr, please switch over to " + replacement);
    }
}
