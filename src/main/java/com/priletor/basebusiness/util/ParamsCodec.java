/*
 * Static fastjson helpers that turn objects into JSON text and parse JSON text into a string map,
 * a bean, a list or a JSONObject. Every parser returns null for null, empty or whitespace-only
 * text and catches any parse exception, returning null in its place. Callers therefore cannot tell
 * bad input from an absent value, and must null-check every result.
 */
package com.priletor.basebusiness.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;

import java.util.List;
import java.util.Map;

/**
 * JSON codec for the parameters passed between pages, requests and messages: a "query" bundle
 * value, a request's "data" field and custom message bodies are all plain JSON text.
 * Parsing never throws: empty or malformed text gives null.
 */
public class ParamsCodec {

    /**
     * Any bean, map or list as JSON text; null gives null.
     */
    public static String encode(Object params) {
        if (params == null) {
            return null;
        }
        // Serializes the bean's properties, or a map's or list's contents, with fastjson's default
        // settings.
        return JSON.toJSONString(params);
    }

    /**
     * A JSON object as a flat map of strings; nested values keep their JSON text.
     */
    public static Map<String, String> decode(String json) {
        // "   " counts as blank and gives null without reaching the parser.
        if (isBlank(json)) {
            return null;
        }
        try {
            // The anonymous TypeReference subclass keeps the generic map type at run time, so
            // fastjson knows to produce string values.
            return JSON.parseObject(json, new TypeReference<Map<String, String>>() {
            });
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * decode, fromJson and parse behave identically; toJson equals encode and parseList equals
     * parseArray.
     */
    public static <T> T decode(String json, Class<T> clazz) {
        return parse(json, clazz);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return parse(json, clazz);
    }

    public static String toJson(Object object) {
        return encode(object);
    }

    public static <T> T parse(String json, Class<T> clazz) {
        // A null class returns null rather than letting fastjson fail.
        if (isBlank(json) || clazz == null) {
            return null;
        }
        try {
            return JSON.parseObject(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> List<T> parseList(String json, Class<T> clazz) {
        return parseArray(json, clazz);
    }

    public static <T> List<T> parseArray(String json, Class<T> clazz) {
        if (isBlank(json) || clazz == null) {
            return null;
        }
        try {
            // Parses a JSON array into a list of beans of the given class; failures follow the
            // same null rule.
            return JSON.parseArray(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    public static JSONObject parseObject(String json) {
        if (isBlank(json)) {
            return null;
        }
        try {
            // Returns an untyped JSONObject for callers that read fields one at a time.
            return JSON.parseObject(json);
        } catch (Exception e) {
            return null;
        }
    }

    private static boolean isBlank(String text) {
        // trim removes leading and trailing characters up to and including the space, so text made
        // only of spaces, tabs or newlines counts as blank.
        return text == null || text.trim().length() == 0;
    }
}
