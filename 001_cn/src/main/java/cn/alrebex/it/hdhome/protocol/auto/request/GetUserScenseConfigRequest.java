/*
 * Describes the parameters of one cloud query keyed by a user id, and pairs them with a nested
 * QueryAction that binds this request type to a SocialBean result under the method name
 * "dm_get_user_scense_config".
 */
package cn.alrebex.it.hdhome.protocol.auto.request;

import cn.alrebex.it.hdhome.protocol.auto.bean.SocialBean;
import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.melvirel.external.AsyncQuery;

public class GetUserScenseConfigRequest implements IGetMethod{
    /**
     * A primitive long, so it reads 0 until setUser_id is called.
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
    public static class QueryAction extends AsyncQuery<GetUserScenseConfigRequest, SocialBean> {
        public static String method = "dm_get_user_scense_config";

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
