/* Stand-in for the Gson that the music SDK com.rich.czlylibary ships shaded under com.rich.gson
 * (the SDK is not on any registry). It hands the work to the real Gson (com.google.gson), naming
 * fields after their com.rich.gson SerializedName (its value; the alternates are read as well
 * when parsing). */
package com.rich.gson;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.rich.gson.annotations.SerializedName;

import java.lang.reflect.Field;
import java.lang.reflect.Type;

public class Gson {
    private final com.google.gson.Gson mGson = new GsonBuilder()
            .setFieldNamingStrategy(new FieldNamingStrategy() {
                @Override
                public String translateName(Field f) {
                    SerializedName name = f.getAnnotation(SerializedName.class);
                    return name != null ? name.value() : FieldNamingPolicy.IDENTITY.translateName(f);
                }
            })
            .create();

    public String toJson(Object src) {
        return mGson.toJson(src);
    }

    public <T> T fromJson(String json, Class<T> classOfT) {
        return fromJson(json, (Type) classOfT);
    }

    public <T> T fromJson(String json, Type typeOfT) {
        try {
            if (json == null) {
                return null;
            }
            JsonElement tree = JsonParser.parseString(json);
            if (typeOfT instanceof Class && tree.isJsonObject()) {
                useAlternates((Class<?>) typeOfT, tree.getAsJsonObject());
            }
            return mGson.fromJson(tree, typeOfT);
        } catch (JsonParseException | IllegalStateException e) {
            throw new JsonSyntaxException(e);
        }
    }

    /**
     * Copies a value found under one of a field's alternate names to its own name.
     */
    private static void useAlternates(Class<?> type, JsonObject object) {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                SerializedName name = f.getAnnotation(SerializedName.class);
                if (name == null || object.has(name.value())) {
                    continue;
                }
                for (String alternate : name.alternate()) {
                    if (object.has(alternate)) {
                        object.add(name.value(), object.get(alternate));
                        break;
                    }
                }
            }
        }
    }
}
