package cn.alrebex.it.hdnetworklib.api.biz;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Json helpers shared by the whole app. Text is read leniently and only its first value counts,
 * so a decrypted frame that still ends in its padding bytes reads the same as a clean one.
 * Reading never throws: a missing or unreadable property gives -1 for numbers and null otherwise.
 */
public class GsonUtil {

    private static final Gson GSON = new Gson();

    /**
     * The first json value of the text, or null when there is none.
     */
    private static JsonElement parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JsonReader reader = new JsonReader(new StringReader(json));
            reader.setLenient(true);
            return JsonParser.parseReader(reader);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The value under key when json is an object holding it and the value is not json null.
     */
    private static JsonElement getProp(String key, String json) {
        JsonElement root = parse(json);
        if (root == null || !root.isJsonObject()) {
            return null;
        }
        JsonElement value = root.getAsJsonObject().get(key);
        return (value == null || value.isJsonNull()) ? null : value;
    }

    public static JsonObject str2JsonObj(String json) {
        JsonElement root = parse(json);
        return (root != null && root.isJsonObject()) ? root.getAsJsonObject() : null;
    }

    public static JsonArray jsonStr2JsonArray(String json) {
        JsonElement root = parse(json);
        return (root != null && root.isJsonArray()) ? root.getAsJsonArray() : null;
    }

    public static String jsonObj2Str(JsonObject jsonObject) {
        return jsonObject == null ? null : jsonObject.toString();
    }

    public static int getIntProp(String key, String json) {
        JsonElement value = getProp(key, json);
        try {
            return value == null ? -1 : value.getAsInt();
        } catch (Exception e) {
            return -1;
        }
    }

    public static long getLongProp(String key, String json) {
        JsonElement value = getProp(key, json);
        try {
            return value == null ? -1 : value.getAsLong();
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * A string or number comes back as its text; an object or array as its json.
     */
    public static String getStringProp(String key, String json) {
        JsonElement value = getProp(key, json);
        if (value == null) {
            return null;
        }
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    /**
     * The json text of the value under key. A string value holding json is taken as that json.
     */
    public static String getStrJsonProp(String key, String json) {
        return getStringProp(key, json);
    }

    public static JsonObject getJsonObjProp(String key, String json) {
        JsonElement value = getProp(key, json);
        if (value != null && value.isJsonPrimitive()) {
            value = parse(value.getAsString());
        }
        return (value != null && value.isJsonObject()) ? value.getAsJsonObject() : null;
    }

    public static JsonArray getJsonArrayProp(String key, String json) {
        JsonElement value = getProp(key, json);
        if (value != null && value.isJsonPrimitive()) {
            value = parse(value.getAsString());
        }
        return (value != null && value.isJsonArray()) ? value.getAsJsonArray() : null;
    }

    public static long[] getLongArrayProp(String key, String json) {
        JsonArray array = getJsonArrayProp(key, json);
        if (array == null) {
            return null;
        }
        long[] values = new long[array.size()];
        try {
            for (int i = 0; i < values.length; i++) {
                values[i] = array.get(i).getAsLong();
            }
        } catch (Exception e) {
            return null;
        }
        return values;
    }

    /**
     * The "result" part of a reply, as json text.
     */
    public static String getResultJsonStr(String json) {
        return getStrJsonProp("result", json);
    }

    public static JsonObject getResultJsonObj(String json) {
        return getJsonObjProp("result", json);
    }

    /**
     * A request packet: {"req_id", "timestamp" (seconds), "method", "params"}, params given as json.
     */
    public static String generateContentJsonStr(int reqId, String method, String paramsJson) {
        JsonObject root = new JsonObject();
        root.addProperty("req_id", reqId);
        root.addProperty("timestamp", System.currentTimeMillis() / 1000);
        root.addProperty("method", method);
        JsonElement params = parse(paramsJson);
        root.add("params", params == null ? new JsonObject() : params);
        return root.toString();
    }

    public static <T> T jsonToObject(String json, Class<T> clazz) {
        JsonElement root = parse(json);
        return root == null ? null : getObjectFromJson(root, clazz);
    }

    public static <T> T getObjectFromJson(String json, Class<T> clazz) {
        return jsonToObject(json, clazz);
    }

    public static <T> T getObjectFromJson(JsonElement json, Class<T> clazz) {
        try {
            return json == null ? null : GSON.fromJson(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> T jsonToListObject(String json, TypeToken<T> typeToken) {
        JsonElement root = parse(json);
        try {
            return root == null ? null : GSON.<T>fromJson(root, typeToken.getType());
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> List<T> jsonArray2List(JsonArray jsonArray, Class<T[]> clazz) {
        if (jsonArray == null) {
            return new ArrayList<>();
        }
        T[] array = GSON.fromJson(jsonArray, clazz);
        return new ArrayList<>(Arrays.asList(array));
    }

    public static JsonArray list2JsonArray(List<?> list) {
        JsonElement tree = GSON.toJsonTree(list == null ? new ArrayList<>() : list);
        return tree.getAsJsonArray();
    }

    public static String listObjToJson(List<?> list) {
        return GSON.toJson(list);
    }

    public static String objectToJson(Object object, Type type) {
        return GSON.toJson(object, type);
    }
}
