/*
 * Wraps one native HTTP connection, identified by a long handle where 0 means none. The
 * constructor splits host and port, connect() asks the native library for a handle, sendRequest()
 * passes each request and a fresh response object to the native request call to fill in, and
 * close() destroys the handle. Calls are meant to go connect, then any number of sendRequest, then
 * close; without a handle sendRequest returns null.
 */
package com.lorreno.opensdk.api.client;

import com.lorreno.opensdk.api.utils.ApiLogger;

public class HttpProxyRequest {
    private int port;
    private String host;
    private int https;
    private static final String logTag = "LCOpenApiClient_HttpProxyRequest";
    /**
     * Native handle of the open connection; 0 before connect(), after a connect() that failed, and
     * after close().
     */
    private long mHandle = 0;

    static {
        // The library is loaded once per class; a load failure is only logged, and class
        // initialization still completes.
        try {
            System.loadLibrary("LCOpenApiClient");
            ApiLogger.debug(logTag + " LCOpenApiClient 加载成功");
        } catch (Throwable e) {
            ApiLogger.error(logTag + " LCOpenApiClient 库加载异常 " + e.toString());
        }
    }

    public HttpProxyRequest(String host, int https) {
        super();
        this.https = https;
        // Splits at the first colon, so "example.com:8443" gives host "example.com" and port 8443;
        // a non-numeric part after the colon makes parseInt throw NumberFormatException. Without a
        // colon the port comes from the https flag: any value above 0 gives 443, otherwise 80.
        if (host.contains(":")) {
            this.host = host.substring(0, host.indexOf(":"));
            this.port = Integer.parseInt(host.substring(host.indexOf(":") + 1, host.length()));
        } else {
            this.host = host;
            this.port = https > 0 ? 443 : 80;
        }
    }

    public HttpProxyResponse sendRequest(String url, String method,
                                         String contentType, String requestHeader, String body, boolean bhaveHeader, int iTimeout,
                                         int isKeepAlive) {
        ApiLogger.debug(logTag + " url : " + url + "\n method : " + method
                + "\n contentType : " + contentType + "\n  headers "
                + requestHeader + "\n body :　" + body + "\n iTimeout "
                + iTimeout + "\n mHandle :" + mHandle + "\n isKeepAlive :"
                + isKeepAlive);

        if (0 == mHandle) {
            ApiLogger.error(logTag + "request mHandle is null\n");
            return null;
        }

        HttpProxyResponse HttpResponse = new HttpProxyResponse();

        // The native call writes its results into HttpResponse; a false return means failure, and
        // that object is discarded in favour of null.
        boolean iResult = request(mHandle, url, method, contentType,
                requestHeader, body, bhaveHeader, HttpResponse, iTimeout,
                isKeepAlive);
        if (!iResult) {
            ApiLogger.error(logTag + "request failed,url[" + url + "]\n");
            return null;
        } else {
            ApiLogger.debug(logTag + "request resp : ["
                    + HttpResponse.toString() + "]\n");
            return HttpResponse;
        }
    }

    public boolean connect() {
        ApiLogger.debug(logTag
                + " HttpProxyRequest createConnection host[" + this.host
                + "],port[" + this.port + "],https["+https+"]\n");

        // A 0 handle from the native side means no connection was created, which connect() reports
        // as false.
        mHandle = HttpProxyRequest.createConnection(this.host, this.port, https);

        ApiLogger.debug(logTag
                + " HttpProxyRequest createConnection handle[" + mHandle
                + "]");

        return mHandle != 0;
    }

    public void close() {
        ApiLogger.debug(logTag + "request call  closed function \n");

        // Closing twice does no harm: the second call sees 0, logs and returns without calling
        // destroy.
        if (0 == mHandle) {
            ApiLogger.error(logTag + "request mHandle already closed\n");
            return;
        }
        destroy(mHandle);
        mHandle = 0;
    }

    /**
     * These static natives take no handle, so they do not depend on any open connection.
     */
    public static native void setUrlPrefix(String urlPrefix);

    public static native void setLogLevel(int level);


    private static native long createConnection(String host, int port, int https);

    private static native void destroy(long handle);

    private static native boolean request(long handle, String url,
                                          String method, String contentType, String requestHeaders,
                                          String body, boolean bHaveHeader, HttpProxyResponse HttpResponse, int iTimeout, int isKeepAlive);
}
