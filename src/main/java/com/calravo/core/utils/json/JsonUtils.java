/*
 * Wraps fastjson's JSON to serialize objects and to parse strings into typed objects or a
 * JSONObject. The parse methods return null for null, empty or unparsable input. The short-named
 * methods are aliases that call toJson or parseObject.
 */
package com.calravo.core.utils.json;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * JSON工具 基于fastjson, 解析失败返回null
 */
public class JsonUtils {

    public static String toJson(Object object) {
        // Unlike the parse methods, this lets serialization failures reach the caller.
        return JSON.toJSONString(object);
    }

    public static String toJsonString(Object object) {
        return toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return parseObject(json, clazz);
    }

    public static <T> T parseObject(String json, Class<T> clazz) {
        if (json == null || json.length() == 0) {
            return null;
        }
        try {
            // fastjson's parse errors and type mismatches are caught and become null. A null
            // result therefore cannot tell bad input from a JSON literal null.
            return JSON.parseObject(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    public static JSONObject parseObject(String json) {
        if (json == null || json.length() == 0) {
            return null;
        }
        try {
            return JSON.parseObject(json);
        } catch (Exception e) {
            return null;
        }
    }

    public static JSONObject parse(String json) {
        return parseObject(json);
    }

    public static JSONObject parseJson(String json) {
        return parseObject(json);
    }
}
