/*
 * A parameterless request sent under "fm_get_family_list", whose nested QueryAction declares
 * GetFamilyListFromCloudResponse as the result type.
 */
package cn.alrebex.it.hdhome.protocol.family.request;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.hdhome.protocol.family.response.GetFamilyListFromCloudResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;

/**
 * 获取家庭列表 (适用于多家庭情况)
 */
public class GetFamilyListFromCloudRequest implements IGetMethod {

    @Override
    public String getRequestMethod() {
        // Returns the static QueryAction.method field, the same value QueryAction.getMethod gives,
        // so the two cannot drift apart.
        return QueryAction.method;
    }

    public static class QueryAction extends AsyncQuery<GetFamilyListFromCloudRequest, GetFamilyListFromCloudResponse> {
        public static String method = "fm_get_family_list";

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
