/*
 * Pairs a request body with no fields with its AsyncQuery subclass, typed to
 * GetUserAccountResponse; getRequestMethod and getMethod both return the shared static string
 * um_get_user_account, so changing that field changes both.
 */
package cn.alrebex.it.hdhome.protocol.user.request;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.hdhome.protocol.user.response.GetUserAccountResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;

/**
 * DESCRIPTION：
 * 1、获取用户账户信息
 */
public class GetUserAccountRequest implements IGetMethod{

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }

    public static class QueryAction extends AsyncQuery<GetUserAccountRequest, GetUserAccountResponse> {

        public static String method = "um_get_user_account";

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
