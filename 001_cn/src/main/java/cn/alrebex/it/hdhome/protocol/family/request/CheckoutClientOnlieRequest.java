/*
 * Request body for acc_check_client_online, carrying the client id and a type string. The nested
 * QueryAction sends it and expects a NoMsgResponse. getRequestMethod returns that action's method
 * name, so a result callback can tag itself with it.
 */
package cn.alrebex.it.hdhome.protocol.family.request;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.hdhome.protocol.base.NoMsgResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;

/**
 * 查询客户端（如路由器）是否在线
 */
public class CheckoutClientOnlieRequest implements IGetMethod {

    private long client_id;
    private String type;

    public long getClient_id() {
        return client_id;
    }

    public void setClient_id(long client_id) {
        this.client_id = client_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }

    public static class QueryAction extends AsyncQuery<CheckoutClientOnlieRequest, NoMsgResponse> {
        public static String method = "acc_check_client_online";

        @Override
        protected String getMethod() {
            return method;
        }

        @Override
        protected String getNodeId() {
            // No node id is given for this request.
            return null;
        }
    }
}
