/*
 * Runs GET, POST, PUT and DELETE requests with HttpURLConnection and reports each outcome as a
 * ProtocalResponseBean to an IXLLoginResult. Each public method checks the URL and then posts an
 * RxTaskCallBack to RxTaskScheduler. That callback's doWork opens the connection, writes any body
 * through sendData, and reads the status, message and body through recvData. Its onSuccess then
 * passes the bean to pushResult. Any exception during a request is logged and replaced by a bean
 * from the no-argument constructor, so doWork returns a bean rather than throwing. The class keeps
 * no per-request state, and one shared instance is reached through getInstance.
 */
package com.alrebex.iot.xllogin.protocal;

import android.text.TextUtils;

import cn.alrebex.it.hdtoolkits.rx.RxTaskCallBack;
import cn.alrebex.it.hdtoolkits.rx.RxTaskScheduler;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.visibleconversation.beans.ProtocalResponseBean;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * RequestManager <br>
 */
public class XLLoginRequestManager {

    private static final String TAG = XLLoginRequestManager.class.getSimpleName();

    /**
     * Holder class: the instance is created when getInstance first touches Singleton, and JVM
     * class initialization makes that creation happen once.
     */
    private static class Singleton {
        private static XLLoginRequestManager manager = new XLLoginRequestManager();
    }

    public static XLLoginRequestManager getInstance() {
        return XLLoginRequestManager.Singleton.manager;
    }

    /**
     * GET
     *
     * @param strUrl strUrl
     * @param IXLLoginResult IXLLoginResult
     */
    public void doGet(final String strUrl, final IXLLoginResult IXLLoginResult) {
        // An empty or null URL ends the call here with only a log line; no task is posted and the
        // callback is never invoked.
        if (TextUtils.isEmpty(strUrl)) {
            BHLog.e(TAG, "invalid url !");
            return;
        }
        BHLog.i(TAG, "doGet strUrl " + strUrl);
        // doWork produces the bean and onSuccess forwards it, so callers get the result only
        // through the IXLLoginResult passed in.
        RxTaskScheduler.postIoMainTask(new RxTaskCallBack<ProtocalResponseBean>() {
            @Override
            public ProtocalResponseBean doWork() throws Exception {
                ProtocalResponseBean protocalResponseBean;
                HttpURLConnection conn = null;
                try {
                    URL url = new URL(strUrl);
                    conn = (HttpURLConnection) url.openConnection();
                    // Every request carries the invokeService header set to WEB.
                    conn.setRequestProperty("invokeService", "WEB");
                    // Connect and read each time out after 5000 ms; a timeout surfaces as an
                    // exception and is turned into a no-argument bean in the catch below.
                    conn.setConnectTimeout(5000);
                    conn.setReadTimeout(5000);
                    conn.setRequestMethod("GET");
                    // getResponseCode sends the request and blocks until the status line arrives;
                    // it must come before recvData reads the body.
                    int code = conn.getResponseCode();
                    String message = conn.getResponseMessage();
                    // For status codes of 400 and above, getInputStream throws and recvData
                    // catches it, so data is an empty string while code and message still hold the
                    // server's answer.
                    String data = recvData(conn);
                    // The connection is disconnected again in finally, which covers the paths
                    // where an exception skips this line.
                    conn.disconnect();
                    BHLog.e(TAG, "sendData doGet ! code--" + code + " data--" + data + " message--" + message);
                    protocalResponseBean = new ProtocalResponseBean(code, data, message);
                } catch (Exception e) {
                    BHLog.e(TAG, e.toString());
                    protocalResponseBean = new ProtocalResponseBean();
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
                return protocalResponseBean;
            }

            @Override
            public void onSuccess(ProtocalResponseBean protocalResponseBean) {
                super.onSuccess(protocalResponseBean);
                pushResult(protocalResponseBean, IXLLoginResult);
            }
        });
    }

    /**
     * POST
     *
     * @param strUrl strUrl
     * @param content content
     * @param IXLLoginResult IXLLoginResult
     */
    public void doPost(final String strUrl, final String content, final IXLLoginResult IXLLoginResult) {
        // Same guard as doGet: nothing is posted for an empty URL.
        if (TextUtils.isEmpty(strUrl)) {
            BHLog.e(TAG, "invalid url !");
            return;
        }
        BHLog.i(TAG, "doPost strUrl " + strUrl);
        RxTaskScheduler.postIoMainTask(new RxTaskCallBack<ProtocalResponseBean>() {
            @Override
            public ProtocalResponseBean doWork() throws Exception {
                ProtocalResponseBean protocalResponseBean;
                HttpURLConnection conn = null;
                try {
                    URL url = new URL(strUrl);
                    conn = (HttpURLConnection) url.openConnection();
                    conn.setConnectTimeout(5000);
                    conn.setReadTimeout(5000);
                    // setDoOutput must be enabled before sendData asks for the output stream,
                    // otherwise writing the body fails.
                    conn.setDoOutput(true);
                    conn.setRequestMethod("POST");
                    // The body is declared as JSON and content is sent unchanged, so callers must
                    // pass an already serialized JSON string.
                    conn.setRequestProperty("Content-Type", "application/json");
                    conn.setRequestProperty("invokeService", "WEB");
                    // The body is written before getResponseCode, because the request cannot be
                    // changed once the response is requested. A failure inside sendData is only
                    // logged, so the response is still read afterwards.
                    sendData(conn, content);
                    int code = conn.getResponseCode();
                    String message = conn.getResponseMessage();
                    String data = recvData(conn);
                    conn.disconnect();
                    protocalResponseBean = new ProtocalResponseBean(code, data, message);
                } catch (Exception e) {
                    BHLog.e(TAG, e.toString());
                    protocalResponseBean = new ProtocalResponseBean();
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
                return protocalResponseBean;
            }

            @Override
            public void onSuccess(ProtocalResponseBean protocalResponseBean) {
                super.onSuccess(protocalResponseBean);
                pushResult(protocalResponseBean, IXLLoginResult);
            }
        });
    }

    /**
     * PUT
     *
     * @param strUrl strUrl
     * @param content content
     * @param IXLLoginResult IXLLoginResult
     */
    public void doPut(final String strUrl, final String content, final IXLLoginResult IXLLoginResult) {
        if (TextUtils.isEmpty(strUrl)) {
            BHLog.e(TAG, "invalid url !");
            return;
        }
        BHLog.i(TAG, "doPut strUrl " + strUrl);
        RxTaskScheduler.postIoMainTask(new RxTaskCallBack<ProtocalResponseBean>() {
            @Override
            public ProtocalResponseBean doWork() throws Exception {
                ProtocalResponseBean protocalResponseBean;
                HttpURLConnection conn = null;
                try {
                    URL url = new URL(strUrl);
                    conn = (HttpURLConnection) url.openConnection();
                    // Same setup as doPost apart from the lower-case content-type header name and
                    // the explicit setDoInput, which HttpURLConnection already defaults to true.
                    conn.setReadTimeout(5000);
                    conn.setRequestProperty("content-type", "application/json");
                    conn.setRequestProperty("invokeService", "WEB");
                    conn.setDoInput(true);
                    conn.setDoOutput(true);
                    conn.setConnectTimeout(5000);
                    // setRequestMethod has to run before the connection is opened; here that
                    // happens later, in sendData's getOutputStream.
                    conn.setRequestMethod("PUT");
                    sendData(conn, content);
                    int code = conn.getResponseCode();
                    String message = conn.getResponseMessage();
                    String data = recvData(conn);
                    conn.disconnect();
                    protocalResponseBean = new ProtocalResponseBean(code, data, message);
                } catch (Exception e) {
                    BHLog.e(TAG, e.toString());
                    protocalResponseBean = new ProtocalResponseBean();
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
                return protocalResponseBean;
            }

            @Override
            public void onSuccess(ProtocalResponseBean protocalResponseBean) {
                super.onSuccess(protocalResponseBean);
                pushResult(protocalResponseBean, IXLLoginResult);
            }
        });
    }

    /**
     * DELETE
     *
     * @param strUrl strUrl
     */
    public void doDelete(final String strUrl, final IXLLoginResult IXLLoginResult) {
        // Same empty-URL guard as the other methods.
        if (TextUtils.isEmpty(strUrl)) {
            BHLog.e(TAG, "invalid url !");
            return;
        }
        BHLog.i(TAG, "doDelete strUrl " + strUrl);
        RxTaskScheduler.postIoMainTask(new RxTaskCallBack<ProtocalResponseBean>() {
            @Override
            public ProtocalResponseBean doWork() throws Exception {
                ProtocalResponseBean protocalResponseBean;
                HttpURLConnection conn = null;
                try {
                    URL url = new URL(strUrl);
                    conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestProperty("invokeService", "WEB");
                    conn.setConnectTimeout(5000);
                    conn.setReadTimeout(5000);
                    // DELETE sends no body, so sendData is skipped and the response is read
                    // directly.
                    conn.setRequestMethod("DELETE");
                    int code = conn.getResponseCode();
                    String message = conn.getResponseMessage();
                    String data = recvData(conn);
                    conn.disconnect();
                    protocalResponseBean = new ProtocalResponseBean(code, data, message);
                } catch (Exception e) {
                    BHLog.e(TAG, e.toString());
                    protocalResponseBean = new ProtocalResponseBean();
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
                return protocalResponseBean;
            }

            @Override
            public void onSuccess(ProtocalResponseBean protocalResponseBean) {
                super.onSuccess(protocalResponseBean);
                pushResult(protocalResponseBean, IXLLoginResult);
            }
        });
    }

    /**
     * 发送数据
     *
     * @param conn 网络连接
     * @param content content
     */
    private void sendData(HttpURLConnection conn, String content) {
        // A null connection is only logged; the caller carries on without a body.
        if (conn == null) {
            BHLog.e(TAG, "sendData conn null !");
            return;
        }
        OutputStream outputStream = null;
        OutputStreamWriter outputStreamWriter = null;
        try {
            outputStream = conn.getOutputStream();
            // The content is always encoded as UTF-8, whatever the platform default is.
            outputStreamWriter = new OutputStreamWriter(outputStream, "UTF-8");
            // A null content makes write throw, which the catch below logs, so no body bytes are
            // written.
            outputStreamWriter.write(content);
            outputStreamWriter.flush();
            // These closes finish the body; the closeQuietly calls in finally repeat them only to
            // cover an exception thrown before this point.
            outputStreamWriter.close();
            outputStream.close();
        } catch (Exception e) {
            BHLog.e(TAG, "Exception " + e.toString());
            e.printStackTrace();
        } finally {
            closeQuietly(outputStreamWriter);
            closeQuietly(outputStream);
        }
    }

    /**
     * 接收数据
     *
     * @param conn 网络连接
     */
    private String recvData(HttpURLConnection conn) {
        // Starts empty so that a null connection or a read failure yields an empty string rather
        // than null.
        String result = "";
        if (conn == null) {
            BHLog.e(TAG, "recvData conn null !");
            return result;
        }
        InputStreamReader isr = null;
        try {
            // Reads with the platform default charset, unlike sendData, which writes UTF-8.
            isr = new InputStreamReader(conn.getInputStream());
            BufferedReader br = new BufferedReader(isr);
            String inputline;
            while ((inputline = br.readLine()) != null) {
                // readLine strips line terminators and none are added back, so a body with line
                // "a" followed by line "b" comes back as "ab".
                result += inputline;
            }
            isr.close();
        } catch (Exception e) {
            BHLog.e(TAG, "Exception " + e.toString());
            e.printStackTrace();
        } finally {
            closeQuietly(isr);
        }
        return result;
    }

    /**
     * Null is ignored and an IOException from close is only logged, so cleanup in finally blocks
     * does not throw.
     */
    private void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            BHLog.e(TAG, "Exception " + e.toString());
        }
    }

    /**
     * push result
     *
     * @param protocalResponseBean protocalResponseBean
     * @param IXLLoginResult IXLLoginResult
     */
    private void pushResult(ProtocalResponseBean protocalResponseBean, IXLLoginResult IXLLoginResult) {
        // The bean is logged before the null check, so it must be non-null; every doWork path
        // above assigns one.
        BHLog.i(TAG, "result " + protocalResponseBean.toString());
        // A null callback is allowed: the result is logged and dropped.
        if (IXLLoginResult == null) {
            BHLog.e(TAG, "pushResult null !");
        } else {
            IXLLoginResult.onResult(protocalResponseBean);
        }
    }
}
