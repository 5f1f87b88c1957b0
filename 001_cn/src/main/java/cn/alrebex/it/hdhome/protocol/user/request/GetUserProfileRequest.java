/*
 * Carries a single user_id to the um_get_user_profile query, whose AsyncQuery subclass is typed to
 * return a UserBean directly instead of a separate response class; getRequestMethod and getMethod
 * both read the same static method string.
 */
package cn.alrebex.it.hdhome.protocol.user.request;

import cn.alrebex.it.hdhome.base.network.model.entity.user.UserBean;
import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.melvirel.external.AsyncQuery;

/**
 * DESCRIPTION：
 * 1、获取用户资料信息
 */
public class GetUserProfileRequest implements IGetMethod{

    /**
     * Stays 0 unless setUser_id is called before the request is sent.
     */
    private long user_id;

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }

    public static class QueryAction extends AsyncQuery<GetUserProfileRequest, UserBean> {

        public static String method = "um_get_user_profile";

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
