package cn.alrebex.it.hdnetworklib.network.common.model.protocal;

/**
 * The common head of a reply: {"req_id", "method", "code", "msg", "result"}.
 */
public class CommonContentRes {
    private int req_id;
    private String method;
    private int code;
    private String msg;

    public int getReq_id() {
        return req_id;
    }
}
