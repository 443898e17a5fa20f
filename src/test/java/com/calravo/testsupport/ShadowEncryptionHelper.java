/*
 * Robolectric shadow that keeps EncryptionHelper's native library from loading. The static
 * initializer does nothing, generateSign ignores the key name and returns HostSigns' digest of the
 * content, and getSecretInfo gives an empty string for any key.
 */
package com.calravo.testsupport;

import com.priletor.security.encryption.EncryptionHelper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host shadow: EncryptionHelper's sign and secret values come from an Android native library
 * ("chuchutui-encryption") that a JVM host can't load. Under Robolectric the library load is
 * skipped, the native sign is a plain digest (MD5, hex) of the content alone, with no secret, and
 * every secret value is empty. Callers pass the name of the signing key first and the content second.
 */
@Implements(value = EncryptionHelper.class, isInAndroidSdk = false)
public class ShadowEncryptionHelper {

    /**
     * With the static initializer emptied, the library load never runs when the class is first
     * used.
     */
    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected String generateSign(String keyName, String content) {
        return HostSigns.digest(content);
    }

    @Implementation
    protected String getSecretInfo(String key) {
        return "";
    }
}
