/*
 * Robolectric shadow for SecurityHelper: its static initializer is emptied and its sign is
 * HostSigns' MD5 hex of the content, matching how the server checks signs.
 */
package com.calravo.testsupport;

import com.priletor.security.SecurityHelper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host shadow: SecurityHelper's sign comes from an Android native library ("calravo-security") that
 * a JVM host can't load. Under Robolectric the library load is skipped and the native method signs
 * with a plain digest (MD5, hex) of the content alone, with no secret. Callers pass the name of the
 * signing key first and the content second.
 */
@Implements(value = SecurityHelper.class, isInAndroidSdk = false)
public class ShadowSecurityHelper {

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected String generateSign(String keyName, String content) {
        // The key name is not used, so every key gives the same sign for the same content.
        return HostSigns.digest(content);
    }
}
