/* Stand-in for the Migu music content SDK (com.rich.czlylibary), which no registry serves: the query string of
 * a request. */
package com.rich.czlylibary.http.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

public class UrlBuilder {

    public static String buildUrl(String url, Map<String, List<String>> params) {
        StringBuilder sb = new StringBuilder(url);
        if (params == null || params.isEmpty()) {
            return sb.toString();
        }
        sb.append(url.contains("?") ? "&" : "?");
        boolean first = true;
        for (Map.Entry<String, List<String>> e : params.entrySet()) {
            for (String value : e.getValue()) {
                if (!first) {
                    sb.append('&');
                }
                first = false;
                sb.append(encode(e.getKey())).append('=').append(encode(value));
            }
        }
        return sb.toString();
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
