package com.dorlavex.yaokansdk.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Parses the cloud's JSON into the given (generic) type.
 */
public final class JsonUtil {

    private static final Gson GSON = new Gson();

    private JsonUtil() {
    }

    public static Object parseObjecta(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
