/*
 * Holds a user id and an array of message ids. The nested QueryAction pairs this request with
 * NoMsgResponse, and both its getMethod and getRequestMethod return the same static method name.
 */
package cn.alrebex.it.hdhome.protocol.message.request;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.hdhome.protocol.base.NoMsgResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;

public class DeleteMsgListRequest implements IGetMethod {
    private long user_id;
    private long[] mid_list;

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public long[] getMid_list() {
        return mid_list;
    }

    /**
     * Stores the array reference as given, with no copy; a null array is kept as null.
     */
    public void setMid_list(long[] mid_list) {
        this.mid_list = mid_list;
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }

    public static class QueryAction extends AsyncQuery<DeleteMsgListRequest, NoMsgResponse> {

        public static String method = "mg_del_msg";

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
