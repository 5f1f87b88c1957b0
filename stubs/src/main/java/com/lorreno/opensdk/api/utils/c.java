package com.lorreno.opensdk.api.utils;

/*
 * Stand-in for the camera cloud SDK (com.lorreno.opensdk), which can't be had here: the SDK's JSON
 * helper (objects to and from JSON). No camera device, stream or camera cloud is available; the
 * stand-in answers so.
 */

import com.google.gson.Gson;

import org.json.JSONObject;

public class c {
    private static final Gson GSON = new Gson();

    public static String a(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T a(JSONObject jsonObject, Class<T> cls) {
        return jsonObject == null ? null : GSON.fromJson(jsonObject.toString(), cls);
    }
}
