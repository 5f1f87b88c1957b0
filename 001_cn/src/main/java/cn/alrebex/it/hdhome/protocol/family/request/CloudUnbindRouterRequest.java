/*
 * Names a family id and a router uuid as parameters of "fm_unbind_router". The nested QueryAction
 * declares NoMsgResponse as its result, and getRequestMethod returns the same static method string
 * that QueryAction.getMethod returns.
 */
package cn.alrebex.it.hdhome.protocol.family.request;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.hdhome.protocol.base.NoMsgResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;

public class CloudUnbindRouterRequest implements IGetMethod {

    /**
     * family_id : 620803792613802002
     * router_uuid : mongo_5644473d8f5e2a4b3e402db8
     */

    private long family_id;
    /**
     * Null until set, while family_id, a primitive long, defaults to 0 instead. No format check is
     * made on the uuid.
     */
    private String router_uuid;

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    public String getRouter_uuid() {
        return router_uuid;
    }

    public void setRouter_uuid(String router_uuid) {
        this.router_uuid = router_uuid;
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }

    public static class QueryAction extends AsyncQuery<CloudUnbindRouterRequest, NoMsgResponse> {
        public static String method = "fm_unbind_router";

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
