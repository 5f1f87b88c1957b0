/*
 * Binds a request type with no fields to its AsyncQuery subclass, typed to yield
 * GetOtherLoginClientResponse, and both getRequestMethod and the query's getMethod return the one
 * static string um_get_other_login_clients.
 */
package cn.alrebex.it.hdhome.protocol.user.request;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.hdhome.protocol.user.response.GetOtherLoginClientResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;

/**
 * DESCRIPTION：
 * 1、获取除了自己登录设备列表
 */
public class GetOtherLoginClientsRequest implements IGetMethod {
    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }

    public static class QueryAction extends AsyncQuery<GetOtherLoginClientsRequest, GetOtherLoginClientResponse> {

        /**
         * Public, static and not final, so assigning it at run time changes what both
         * getRequestMethod and getMethod return.
         */
        public static String method = "um_get_other_login_clients";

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
