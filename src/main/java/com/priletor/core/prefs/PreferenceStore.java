/*
 * Key-value preference interface with typed getters that take a default for absent keys and typed
 * putters; get and put are string aliases.
 */
package com.priletor.core.prefs;

/**
 * xml操作接口
 */

public interface PreferenceStore {


    /**
     * The default is returned when the key is missing; SharedPreferencesStore passes it straight
     * to SharedPreferences.
     */
    public float getFloat(String key, float defaultValue);

    public int getInt(String key, int defaultValue);

    public long getLong(String key, long defaultValue);

    public String getString(String key, String defaultValue);

    public boolean getBoolean(String key, boolean defaultValue);

    /**
     * The same as getString.
     */
    public String get(String key, String defaultValue);


    public void putFloat(String key, float value);

    public void putInt(String key, int value);

    public void putLong(String key, long value);

    public void putString(String key, String value);

    public void putBoolean(String key, boolean value);

    /**
     * The same as putString.
     */
    public void put(String key, String value);

}
