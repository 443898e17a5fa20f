/*
 * Reads and writes the app's default SharedPreferences, the file the framework names after the
 * package. Every method fetches the store through getPrefs, so all of them share the same data.
 * The methods whose names end in 2 are aliases: some forward to the plain versions and the rest
 * use the same store directly. Writes use apply(), which updates the in-memory values at once and
 * saves them to disk in the background.
 */
package com.calravo.core.utils.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * 默认SharedPreferences(包名_preferences)的读写
 */
public class PreferenceUtils {

    public static SharedPreferences getPrefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static String getString(Context context, String key, String defValue) {
        return getPrefs(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        getPrefs(context).edit().putString(key, value).apply();
    }

    public static void putLong(Context context, String key, long value) {
        getPrefs(context).edit().putLong(key, value).apply();
    }

    public static String getString2(Context context, String key, String defValue) {
        return getString(context, key, defValue);
    }

    public static void putString2(Context context, String key, String value) {
        putString(context, key, value);
    }

    public static long getLong2(Context context, String key, long defValue) {
        // Reading a key that was stored as another type, for example a String, throws
        // ClassCastException rather than returning defValue.
        return getPrefs(context).getLong(key, defValue);
    }

    public static void putLong2(Context context, String key, long value) {
        putLong(context, key, value);
    }

    public static boolean getBoolean2(Context context, String key, boolean defValue) {
        return getPrefs(context).getBoolean(key, defValue);
    }

    public static void putBoolean2(Context context, String key, boolean value) {
        getPrefs(context).edit().putBoolean(key, value).apply();
    }

    public static void remove2(Context context, String key) {
        // Removing a key that is absent does nothing, and later reads of it return their default.
        getPrefs(context).edit().remove(key).apply();
    }
}
