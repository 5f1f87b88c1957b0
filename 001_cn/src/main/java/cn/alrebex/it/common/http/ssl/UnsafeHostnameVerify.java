/*
 * Hostname verifier that hands every check to the platform's default HttpsURLConnection verifier
 * and returns its answer unchanged.
 */
package cn.alrebex.it.common.http.ssl;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class UnsafeHostnameVerify implements HostnameVerifier {
    /**
     * Captured once at class load, so a default verifier installed later is not picked up.
     */
    private static final HostnameVerifier DEFAULT_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

    @Override
    public boolean verify(String hostname, SSLSession session) {
        return DEFAULT_VERIFIER.verify(hostname, session);
    }
}
