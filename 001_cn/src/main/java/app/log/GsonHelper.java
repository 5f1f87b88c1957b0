/*
 * Turns a string map into an object of the given class by round-tripping it through JSON with one
 * shared Gson instance. A null map gives null.
 */
package app.log;

import com.google.gson.Gson;

import java.util.Map;

public class GsonHelper {

    public static Gson gson = new Gson();

    public static Object toObject(Map<String, String> map, Class<?> mClass){
        if (map==null){
            return null;
        }
        String jsonElement = gson.toJson(map);
        return gson.fromJson(jsonElement,mClass);

    }
}
