/*
 * Sends a family id under "fm_get_member_list", with GetFamilyMembersResponse as the declared
 * result type of the nested QueryAction.
 */
package cn.alrebex.it.hdhome.protocol.family.request;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.hdhome.protocol.family.response.GetFamilyMembersResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;

public class GetFamilyMembersRequest implements IGetMethod {
    /**
     * Primitive long, 0 until setFamily_id is called; no check here rejects 0.
     */
    private long family_id;

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    @Override
    public String getRequestMethod() {
        // Reads QueryAction.method, the same field getMethod returns.
        return QueryAction.method;
    }

    public static class QueryAction extends AsyncQuery<GetFamilyMembersRequest, GetFamilyMembersResponse> {
        public static String method = "fm_get_member_list";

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
