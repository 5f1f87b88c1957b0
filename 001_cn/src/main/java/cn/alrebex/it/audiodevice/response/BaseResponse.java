/*
 * Read-only envelope of a query reply: code, message, request id, an untyped result, message tag,
 * timestamp and method. There are no setters and the fields are package-private, so only code in
 * this package or reflection can fill them.
 */
package cn.alrebex.it.audiodevice.response;

public class BaseResponse {
    int code;
    String msg;
    String req_id;
    Object result;
    String msg_tag;
    long timestamp;
    String method;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getReq_id() {
        return req_id;
    }

    public Object getResult() {
        return result;
    }

    public String getMsg_tag() {
        return msg_tag;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getMethod() {
        return method;
    }
}
