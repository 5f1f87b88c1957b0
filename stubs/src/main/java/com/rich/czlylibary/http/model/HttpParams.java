/* Stand-in for the Migu music content SDK (com.rich.czlylibary), which no registry serves: the query
 * parameters of a request, in the order they were put. */
package com.rich.czlylibary.http.model;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class HttpParams {
    public final LinkedHashMap<String, List<String>> urlParamsMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        if (key == null || value == null) {
            return;
        }
        List<String> values = new ArrayList<>();
        values.add(value);
        urlParamsMap.put(key, values);
    }

    public void put(String key, int value) {
        put(key, String.valueOf(value));
    }

    @Override
    public String toString() {
        return urlParamsMap.toString();
    }
}
