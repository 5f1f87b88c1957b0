/*
 * Sends one family id under "fm_delete_family", with NoMsgResponse declared as the result type of
 * the nested QueryAction; the static method field is read by both getRequestMethod and getMethod.
 */
package cn.alrebex.it.hdhome.protocol.family.request;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.hdhome.protocol.base.NoMsgResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;

/**
 * 删除当前家庭
 */
public class DeleteFamilyRequest implements IGetMethod {
    /**
     * Defaults to 0 when never set, and no check here rejects that value.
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
        return QueryAction.method;
    }

    public static class QueryAction extends AsyncQuery<DeleteFamilyRequest, NoMsgResponse> {
        public static String method = "fm_delete_family";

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
