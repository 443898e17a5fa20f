/*
 * PreferenceStore backed by one private SharedPreferences file. The constructor opens the file and
 * a single Editor that every put reuses. Each put writes one value and commits it at once, and
 * each get reads directly from the SharedPreferences object.
 */
package com.priletor.core.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * xml存储管理类
 */

public class SharedPreferencesStore implements PreferenceStore {

    private final SharedPreferences preferences;
    private final SharedPreferences.Editor editor;

    public SharedPreferencesStore(Context context) {
        // The default file name is the package name plus _preferences, so for package a.b the name
        // is a.b_preferences.
        this(context, context.getPackageName() + "_preferences");
    }

    public SharedPreferencesStore(Context context, String key) {
        // MODE_PRIVATE keeps the file readable only by this app's user id.
        preferences = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        editor = preferences.edit();
    }


    @Override
    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    @Override
    public void putInt(String key, int value) {
        // commit writes to disk synchronously on the calling thread, and its boolean result is not
        // passed on; the other puts work the same way.
        editor.putInt(key, value).commit();
    }

    @Override
    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    @Override
    public void putLong(String key, long value) {
        editor.putLong(key, value).commit();
    }

    @Override
    public float getFloat(String key, float defaultValue) {
        return preferences.getFloat(key, defaultValue);
    }

    @Override
    public void putFloat(String key, float value) {
        editor.putFloat(key, value).commit();
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value).commit();
    }

    @Override
    public String getString(String key, String defaultValue) {
        // SharedPreferences throws ClassCastException when the key holds a value of another type;
        // the same holds for the other typed getters.
        return preferences.getString(key, defaultValue);
    }

    @Override
    public void putString(String key, String value) {
        editor.putString(key, value).commit();
    }

    @Override
    public String get(String key, String defaultValue) {
        return getString(key, defaultValue);
    }

    @Override
    public void put(String key, String value) {
        putString(key, value);
    }


}
