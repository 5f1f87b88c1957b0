/*
 * Sends a single family id under "fm_exit_family"; the nested QueryAction expects NoMsgResponse,
 * and both name accessors read one static method field.
 */
package cn.alrebex.it.hdhome.protocol.family.request;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.hdhome.protocol.base.NoMsgResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;

/**
 * 退出当前家庭
 * <p/>
 * family_id:00000
 */
public class ExitFamilyFromCloudRequest implements IGetMethod {
    /**
     * Primitive long, so it is 0 rather than null when the caller forgets setFamily_id.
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

    public static class QueryAction extends AsyncQuery<ExitFamilyFromCloudRequest, NoMsgResponse> {
        public static String method = "fm_exit_family";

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
