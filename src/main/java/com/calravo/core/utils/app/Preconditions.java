/*
 * Throws a NullPointerException whose message quotes the given parameter name when the reference
 * is null, and otherwise returns with no effect.
 */
package com.calravo.core.utils.app;

public class Preconditions {
    public static void checkNotNull(Object reference, String paramName) {
        if (reference == null) {
            throw new NullPointerException(String.format("\"%s\" 参数不能为空.", paramName));
        }
    }
}
