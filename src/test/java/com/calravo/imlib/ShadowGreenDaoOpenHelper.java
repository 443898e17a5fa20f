/*
 * Robolectric shadow that makes greenDAO's encrypted open return the helper's plain writable
 * database, ignoring the password, so imlib's chat database runs on a JVM.
 */
package com.calravo.imlib;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Host shadow: greenDAO opens imlib's encrypted database through SQLCipher, an Android native
 * library that a JVM host can't load. Under Robolectric the encrypted open gives the same database
 * unencrypted (the password is not used); everything else is greenDAO's own code.
 * Needs instrumentedPackages=org.greenrobot.greendao.database.
 */
@Implements(value = DatabaseOpenHelper.class, isInAndroidSdk = false)
public class ShadowGreenDaoOpenHelper {

    @RealObject
    private DatabaseOpenHelper realHelper;

    @Implementation
    protected Database getEncryptedWritableDb(String password) {
        // Robolectric injects the real helper, and getWritableDb runs its unshadowed greenDAO
        // code.
        return realHelper.getWritableDb();
    }
}
