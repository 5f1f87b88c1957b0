/* Stand-in for the Migu music content SDK (com.rich.czlylibary), which no registry serves: its HTTP log: the
 * request line and the answer's code, and the bodies at level BODY. */
package com.rich.czlylibary.http.interceptor;

import java.io.IOException;
import java.util.logging.Logger;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HttpLoggingInterceptor implements Interceptor {

    public enum Level {
        NONE, BASIC, HEADERS, BODY
    }

    private final Logger logger;
    private volatile Level printLevel = Level.NONE;
    private volatile java.util.logging.Level logLevel = java.util.logging.Level.INFO;

    public HttpLoggingInterceptor(String tag) {
        logger = Logger.getLogger(tag);
    }

    public void setPrintLevel(Level level) {
        printLevel = level;
    }

    public void setLogLevel(java.util.logging.Level level) {
        logLevel = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (printLevel == Level.NONE) {
            return chain.proceed(request);
        }
        logger.log(logLevel, "--> " + request.method() + " " + request.url()
                + (printLevel == Level.HEADERS || printLevel == Level.BODY ? " " + request.headers() : ""));
        Response response = chain.proceed(request);
        logger.log(logLevel, "<-- " + response.code() + " " + request.url()
                + (printLevel == Level.BODY ? " " + response.peekBody(64 * 1024).string() : ""));
        return response;
    }
}
