/*
 * A request with no parameters, sent under "fm_get_backgroud_list" with
 * GetFamilyBackgroundListResponse as its result type.
 */
package cn.alrebex.it.hdhome.protocol.family.request;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.hdhome.protocol.family.response.GetFamilyBackgroundListResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;

public class GetFamilyBackgroundListRequest implements IGetMethod {
    @Override
    public String getRequestMethod() {
        // Reads the static field in QueryAction, so it always matches what QueryAction.getMethod
        // returns.
        return QueryAction.method;
    }

    public static class QueryAction extends AsyncQuery<GetFamilyBackgroundListRequest, GetFamilyBackgroundListResponse> {
        public static String method = "fm_get_backgroud_list";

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
