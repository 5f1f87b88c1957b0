package com.talveren.greeplus.sdk.json;

import com.google.gson.Gson;

/**
 * Parses the SDK's JSON texts into its beans.
 */
public final class JsonBeanParser {

    private static final Gson GSON = new Gson();

    private JsonBeanParser() {
    }

    public static <T> T parse(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}
