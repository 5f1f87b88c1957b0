package com.zalmevik.ngxpushstream.longpolling;

import com.zalmevik.ngxpushstream.NgxPushCallback;
import com.zalmevik.ngxpushstream.NgxPushStreamClient;
import com.zalmevik.ngxpushstream.PushMessageParams;
import com.zalmevik.ngxpushstream.Impl.NgxMessageParserImpl;
import com.zalmevik.ngxpushstream.Impl.NgxPushClientConstants;
import com.zalmevik.ngxpushstream.Impl.NgxPushCreateURI;
import com.zalmevik.ngxpushstream.exception.NgxPushConnectException;
import com.zalmevik.ngxpushstream.exception.NgxPushDisconnectedException;
import com.zalmevik.ngxpushstream.exception.NgxPushSACException;
import com.zalmevik.ngxpushstream.log.NgxPushStreamLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;

/**
 * The long-polling transport: it asks the push server for the channels' messages again and again, each
 * time naming the last message it got (Last-Modified and Etag), and hands each answer to the message
 * parser. It returns when destroyed and throws when the server refuses or the connection is lost.
 */
public class LongpollingNgxPushStreamClient implements NgxPushStreamClient {

    private NgxPushCallback msgcallback;
    private volatile boolean running;
    private volatile HttpURLConnection connection;

    @Override
    public void registerCallBack(NgxPushCallback callback) {
        this.msgcallback = callback;
    }

    @Override
    public void subscribe(PushMessageParams params)
            throws NgxPushSACException, NgxPushConnectException, NgxPushDisconnectedException, Exception {
        URI uri = new NgxPushCreateURI().createURI(params);
        NgxMessageParserImpl parser = new NgxMessageParserImpl(msgcallback);
        String lastModified = NgxPushClientConstants.GMT_ZERO_TIME;
        String etag = "0";
        running = true;
        while (running) {
            HttpURLConnection conn;
            try {
                conn = (HttpURLConnection) uri.toURL().openConnection();
            } catch (IOException e) {
                throw new NgxPushConnectException(e.getMessage());
            }
            connection = conn;
            try {
                conn.setRequestMethod(NgxPushClientConstants.REQUEST_METHOD);
                conn.setReadTimeout(params.getWaitDataTimeout());
                conn.setRequestProperty(NgxPushClientConstants.USER_AGENT, NgxPushClientConstants.USER_AGENT_STRING);
                conn.setRequestProperty(NgxPushClientConstants.IF_MODIFIED_SINCE, lastModified);
                conn.setRequestProperty(NgxPushClientConstants.IF_NONE_MATCH, etag);
                int code = conn.getResponseCode();
                if (code == HttpURLConnection.HTTP_NOT_MODIFIED) {
                    continue;
                }
                if (code != HttpURLConnection.HTTP_OK) {
                    String explain = conn.getHeaderField(NgxPushClientConstants.NGXEXPLAIN_STRING);
                    if (explain != null) {
                        throw new NgxPushSACException(explain);
                    }
                    throw new NgxPushConnectException("Status: " + code);
                }
                if (conn.getHeaderField(NgxPushClientConstants.LAST_MODIFIED) != null) {
                    lastModified = conn.getHeaderField(NgxPushClientConstants.LAST_MODIFIED);
                }
                if (conn.getHeaderField(NgxPushClientConstants.ETAG) != null) {
                    etag = conn.getHeaderField(NgxPushClientConstants.ETAG);
                }
                parser.onTextMessage(read(conn.getInputStream()));
            } catch (java.net.SocketTimeoutException e) {
                NgxPushStreamLog.d(NgxPushClientConstants.NGX_PUSH_LOG_TAG, "long poll idle, asking again");
            } catch (IOException e) {
                if (running) {
                    throw new NgxPushDisconnectedException(e.getMessage());
                }
            } finally {
                conn.disconnect();
            }
        }
    }

    @Override
    public void destroy() {
        running = false;
        HttpURLConnection conn = connection;
        if (conn != null) {
            conn.disconnect();
        }
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream is = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = is.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
