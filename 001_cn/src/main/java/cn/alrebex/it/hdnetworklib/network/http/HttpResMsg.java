/*
 * Holds four values set once in the constructor and read back through getters; there are no
 * setters, so a result cannot change after it is built.
 */
package cn.alrebex.it.hdnetworklib.network.http;

/**
 * The outcome of one OldHttpClient request: the body on success, the error text on failure.
 */
public class HttpResMsg {
    private int req_id;
    private String method;
    private String data;
    private String errorMsg;

    public HttpResMsg(int req_id, String method, String data, String errorMsg) {
        this.req_id = req_id;
        this.method = method;
        this.data = data;
        this.errorMsg = errorMsg;
    }

    public int getReq_id() {
        return req_id;
    }

    public String getMethod() {
        return method;
    }

    public String getData() {
        return data;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    @Override
    public String toString() {
        // Fields are concatenated as they are, so a missing data or errorMsg prints as "null".
        return "HttpResMsg{req_id=" + req_id + ", method=" + method + ", data=" + data + ", errorMsg=" + errorMsg + "}";
    }
}
