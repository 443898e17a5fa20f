/*
 * Wraps fastjson so callers get null instead of an exception when text is empty or malformed, and
 * logs the parse error with the message it gave. fromJson binds to a class, while parseObject and
 * its aliases return a loose key-value object. toJson and toJsonObject go the other way and never
 * return null.
 */
package com.calravo.chuchutui.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calravo.core.utils.log.LogUtils;

import java.util.Map;

/**
 * JSON helpers over fastjson. Parsing never throws: empty or malformed text gives null.
 */
public class JsonUtils {

    private static final String TAG = JsonUtils.class.getSimpleName();

    /**
     * Returns null for empty text, a null class or any parse failure, so callers test for null
     * instead of catching; a missing field only leaves that property at its default.
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json) || clazz == null) {
            return null;
        }
        try {
            return JSON.parseObject(json, clazz);
        } catch (Exception e) {
            LogUtils.error(TAG, "fromJson failed: " + e.getMessage());
            return null;
        }
    }

    public static String toJson(Object object) {
        // A null object gives an empty string, not the text null, so the result is always a
        // string.
        return object == null ? "" : JSON.toJSONString(object);
    }

    /**
     * The object's keys and values, e.g. a query such as {"url": "..."}.
     */
    public static Map<String, Object> parseMap(String json) {
        // Works because fastjson's JSONObject implements Map of String to Object; the result is
        // the same object parseObject returns, null on empty or bad text.
        return parseObject(json);
    }

    public static JSONObject parseJsonObject(String json) {
        return parseObject(json);
    }

    public static JSONObject parseObject(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return JSON.parseObject(json);
        } catch (Exception e) {
            LogUtils.error(TAG, "parseObject failed: " + e.getMessage());
            return null;
        }
    }

    /**
     * Always returns an object, empty when the map is null, so callers can add keys without a null
     * check.
     */
    public static JSONObject toJsonObject(Map<String, String> map) {
        JSONObject object = new JSONObject();
        if (map != null) {
            object.putAll(map);
        }
        return object;
    }
}
