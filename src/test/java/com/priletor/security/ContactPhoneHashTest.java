/*
 * Checks that ContactUtils reads the phone book through the contacts content provider, normalises
 * each number and stores a double digest of it as the contact's phone code. The inner Contacts
 * provider answers every query with three fixed rows. The class-level config installs
 * ShadowEncryptionHelper over the instrumented classes of com.priletor.security, so the hashing
 * there runs under that shadow.
 */
package com.priletor.security;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.calravo.chuchutui.utils.ContactUtils;
import com.calravo.testsupport.HostSigns;
import com.calravo.testsupport.ShadowEncryptionHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * Job 134: contacts' phone numbers are normalised and hashed with the salt from
 * com.priletor.security (empty under the host shadow); invalid numbers are dropped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowEncryptionHelper.class,
        instrumentedPackages = "com.priletor.security")
public class ContactPhoneHashTest {

    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Every query gets the same three rows whatever its selection. The projection must
            // name exactly two columns, name then number, or addRow throws.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"Ann", "+86 138-0013-8000"});
            cursor.addRow(new Object[]{"Office", "010-1234567"});
            cursor.addRow(new Object[]{"Nobody", ""});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void validNumbersAreHashedTwiceAndShortOnesDropped() {
        // The provider is registered under the contacts authority inside the test, so
        // ContactUtils' queries against ContactsContract reach it.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);

        List<ContactUtils.Contact> contacts = ContactUtils.encryptContactPhones(RuntimeEnvironment.getApplication());

        // Three rows go in and two contacts come out, with Ann first.
        assertEquals(2, contacts.size());
        assertEquals("Ann", contacts.get(0).getPhone_name());
        // Ann's "+86 138-0013-8000" is expected as "13800138000", with the country prefix, spaces
        // and dashes removed, before the digest is applied twice. The returned code is compared in
        // lower case.
        assertEquals(HostSigns.digest(HostSigns.digest("13800138000")),
                contacts.get(0).getPhone_code().toLowerCase());
        // The second entry is kept, but it carries an empty phone code rather than a digest.
        assertEquals("", contacts.get(1).getPhone_code());
    }
}
