/*
 * Writes int, long, boolean, float and string values through one SharedPreferencesStore and reads
 * them back through a second store on the same application. It shows both stores share one default
 * file, that get/put act on strings, and that missing keys or a different named file give the
 * default.
 */
package com.priletor.core.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 129: key/values written through a PreferenceStore are read back, also by a new store. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SharedPreferencesStoreTest {

    @Test
    public void valuesPersistAcrossStoresOfTheSameFile() {
        Application app = RuntimeEnvironment.getApplication();
        // Both stores use the one-argument constructor, so they open the same default file.
        PreferenceStore store = new SharedPreferencesStore(app);
        store.putInt("key_h5_version", 7);
        store.putLong("goodscartNum", 3L);
        store.putBoolean("is_login", true);
        store.putFloat("ratio", 1.5f);
        store.put("uid", "42");

        PreferenceStore again = new SharedPreferencesStore(app);
        assertEquals(7, again.getInt("key_h5_version", 0));
        assertEquals(3L, again.getLong("goodscartNum", 0L));
        assertTrue(again.getBoolean("is_login", false));
        // A delta of 0 works because 1.5 is exact in binary floating point.
        assertEquals(1.5f, again.getFloat("ratio", 0f), 0f);
        // get/put are the string accessors under another name
        assertEquals("42", again.getString("uid", "0"));
        // Written through the second store and read through the first, so the sharing works in
        // both directions.
        again.putString("tab_config", "{}");
        assertEquals("{}", store.get("tab_config", ""));
        // absent keys, and keys of another file, give the default
        assertEquals("0", again.get("missing", "0"));
        // The store named "other" does not see key_h5_version, which was written to the default
        // file.
        assertEquals(0, new SharedPreferencesStore(app, "other").getInt("key_h5_version", 0));
    }
}
