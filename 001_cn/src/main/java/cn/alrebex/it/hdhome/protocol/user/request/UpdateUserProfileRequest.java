/*
 * Links a request type with no fields to the um_update_user_profile AsyncQuery, typed to
 * NoMsgResponse; as declared it holds no profile values, and both getRequestMethod and getMethod
 * read the one static method string.
 */
package cn.alrebex.it.hdhome.protocol.user.request;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.hdhome.protocol.base.NoMsgResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;

/**
 * DESCRIPTION：
 * 1、更新用户信息
 */
public class UpdateUserProfileRequest implements IGetMethod {

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }

    public static class QueryAction extends AsyncQuery<UpdateUserProfileRequest, NoMsgResponse> {

        public static String method = "um_update_user_profile";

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
