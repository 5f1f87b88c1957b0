/*
 * Gathers the fields of a request: user id, family id, message type, timestamp and an array of
 * message ids. Its getRequestMethod and the nested QueryAction's getMethod both read the one
 * static method field, and QueryAction pairs this request with NoMsgResponse.
 */
package cn.alrebex.it.hdhome.protocol.message.request;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.hdhome.protocol.base.NoMsgResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;

public class AckMsgRequest implements IGetMethod {
    private long user_id;
    private long family_id;
    private int msg_type;
    private long timestamp;
    private long[] mid_list;

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    public int getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(int msg_type) {
        this.msg_type = msg_type;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long[] getMid_list() {
        return mid_list;
    }

    /**
     * Keeps the caller's array itself, not a copy, so later writes to that array change what
     * getMid_list returns.
     */
    public void setMid_list(long[] mid_list) {
        this.mid_list = mid_list;
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }

    public static class QueryAction extends AsyncQuery<AckMsgRequest, NoMsgResponse> {

        /**
         * Shared static name; reassigning it changes what both getRequestMethod and getMethod
         * return.
         */
        public static String method = "mg_ack_msg";

        @Override
        protected String getMethod() {
            return method;
        }

        @Override
        protected String getNodeId() {
            return null;
        }
    }
}
