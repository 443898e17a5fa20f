/*
 * Robolectric shadow that turns both SoLoader init overloads into no-ops and makes both
 * loadLibrary overloads report success without loading anything.
 */
package com.calravo.testsupport;

import android.content.Context;

import com.facebook.soloader.SoLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host shadow: Fresco's SoLoader looks for Android native libraries that a JVM host has none of.
 * Under Robolectric its init and loads do nothing; Fresco's Java image pipeline runs as it is.
 */
@Implements(value = SoLoader.class, isInAndroidSdk = false)
public class ShadowSoLoader {

    @Implementation
    public static void init(Context context, int flags) {
    }

    @Implementation
    public static void init(Context context, boolean nativeExopackage) {
    }

    @Implementation
    public static boolean loadLibrary(String shortName) {
        // Returning true tells callers that check the result that the library is loaded, so they
        // go ahead.
        return true;
    }

    @Implementation
    public static boolean loadLibrary(String shortName, int loadFlags) {
        return true;
    }
}
