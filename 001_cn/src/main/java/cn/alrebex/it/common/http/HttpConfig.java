package cn.alrebex.it.common.http;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Settings of one request: its headers, and whether the host name check is the lenient
 * {@link cn.alrebex.it.common.http.ssl.UnsafeHostnameVerify}.
 */
public class HttpConfig {

    private static final long DEFAULT_TIMEOUT_MS = 15 * 1000;

    private final boolean mUnsafeHostname;
    private final Map<String, String> mHeaders = new LinkedHashMap<>();

    private HttpConfig(boolean unsafeHostname) {
        mUnsafeHostname = unsafeHostname;
    }

    /**
     * @param unsafeHostname true to check host names with UnsafeHostnameVerify
     */
    public static HttpConfig create(boolean unsafeHostname) {
        return new HttpConfig(unsafeHostname);
    }

    /**
     * Adds a header; a null value is sent as empty.
     */
    public HttpConfig addHeader(String name, String value) {
        mHeaders.put(name, value == null ? "" : value);
        return this;
    }

    public Map<String, String> getHeaders() {
        return mHeaders;
    }

    public boolean isUnsafeHostname() {
        return mUnsafeHostname;
    }

    public long getTimeout() {
        return DEFAULT_TIMEOUT_MS;
    }
}
