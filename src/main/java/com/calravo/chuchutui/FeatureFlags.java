/*
 * Feature switch with no condition: isEnabled() always returns true.
 */
package com.calravo.chuchutui;

public class FeatureFlags {

    public static boolean isEnabled() {
        return true;
    }
}
