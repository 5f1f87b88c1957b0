/* Stand-in for the Migu music content SDK (com.rich.czlylibary), which no registry serves: the headers of a
 * request. */
package com.rich.czlylibary.http.model;

import java.util.LinkedHashMap;

public class HttpHeaders {
    public final LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        if (key != null && value != null) {
            headersMap.put(key, value);
        }
    }

    @Override
    public String toString() {
        return headersMap.toString();
    }
}
