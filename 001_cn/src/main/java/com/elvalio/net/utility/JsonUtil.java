/*
 * Wraps one shared Gson for bean mapping, plus org.json helpers that return null rather than
 * throw.
 */
package com.elvalio.net.utility;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gson mapping of beans and small org.json helpers. fromJson answers null for text that does not map.
 */
public final class JsonUtil {

    private static final Gson GSON = new Gson();

    private JsonUtil() {
    }

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }

    /**
     * Null text gives null, and any Gson runtime error is caught and also gives null, so null
     * cannot tell bad input from absent input.
     */
    public static <T> T fromJson(String json, Class<T> type) {
        if (json == null) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static JSONObject getJsonObject() {
        return new JSONObject();
    }

    public static void put(JSONObject obj, String key, Object value) {
        try {
            // A JSONException, as for a null key or a non-finite number, is printed and the object
            // left unchanged.
            obj.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static JSONObject getJsonObjFromJsonObj(JSONObject obj, String key) {
        return obj == null ? null : obj.optJSONObject(key);
    }

    public static String getString(JSONObject obj, String key) {
        // Passing null as the fallback makes a missing key read as null rather than an empty
        // string.
        return obj == null ? null : obj.optString(key, null);
    }
}
