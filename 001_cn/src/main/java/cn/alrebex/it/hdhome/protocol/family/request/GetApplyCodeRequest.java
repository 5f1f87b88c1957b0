/*
 * Requests an apply code for one family under "fm_get_apply_code", typing the nested QueryAction's
 * result as GetApplyCodeResponse. getRequestMethod and getMethod both return the same static
 * field.
 */
package cn.alrebex.it.hdhome.protocol.family.request;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.hdhome.protocol.family.response.GetApplyCodeResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;

public class GetApplyCodeRequest implements IGetMethod {

    /**
     * family_id : 620803792613801899
     */

    private long family_id;

    /**
     * Returns 0 if setFamily_id was never called, since the field is a primitive long.
     */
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

    public static class QueryAction extends AsyncQuery<GetApplyCodeRequest, GetApplyCodeResponse> {
        public static String method = "fm_get_apply_code";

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
