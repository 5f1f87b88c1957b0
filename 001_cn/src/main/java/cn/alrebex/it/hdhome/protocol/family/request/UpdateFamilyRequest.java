/*
 * Represents a family-update operation that takes no parameters. It holds no fields, so its only
 * content is the operation name that getRequestMethod reads from its nested QueryAction, which
 * pairs the request with NoMsgResponse.
 */
package cn.alrebex.it.hdhome.protocol.family.request;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.hdhome.protocol.base.NoMsgResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;

//通知路由器更新家庭信息
public class UpdateFamilyRequest implements IGetMethod {
    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }

    public static class QueryAction extends AsyncQuery<UpdateFamilyRequest, NoMsgResponse> {
        public static String method = "fm_update_family";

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
