/* Stand-in for the Migu music content SDK (com.rich.czlylibary), which no registry serves: its JSON helpers
 * (on Gson; a syntax error comes out as the SDK's own JsonSyntaxException). */
package com.rich.czlylibary.util;

import com.google.gson.Gson;
import com.rich.gson.JsonSyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public class JsonUtil {
    private static final Gson GSON = new Gson();

    public static JSONObject toJsonObject(Map<String, String> map) {
        JSONObject json = new JSONObject();
        if (map != null) {
            for (Map.Entry<String, String> e : map.entrySet()) {
                try {
                    json.put(e.getKey(), e.getValue());
                } catch (JSONException ignored) {
                    // a null key: left out
                }
            }
        }
        return json;
    }

    public static <T> T parse(String json, Class<T> cls) {
        return fromJson(json, cls);
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        try {
            return GSON.fromJson(json, cls);
        } catch (com.google.gson.JsonSyntaxException e) {
            throw new JsonSyntaxException(e.getMessage(), e);
        }
    }
}
