/*
 * Sends a family id with the "dm_get_wake_up_status" method and expects a GetWakeUpStatusResp. As
 * in the other IGetMethod requests, getRequestMethod reads the same static QueryAction.method that
 * getMethod returns, so the two stay in step.
 */
package cn.alrebex.it.hdhome.protocol.request.device;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.hdhome.protocol.response.device.GetWakeUpStatusResp;
import cn.alrebex.it.melvirel.external.AsyncQuery;

public class GetWakeUpStatusRequest implements IGetMethod {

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

    public static class QueryAction extends AsyncQuery<GetWakeUpStatusRequest, GetWakeUpStatusResp> {

        /**
         * Mutable static field, so reassigning it changes the reported name for all instances and
         * for getRequestMethod.
         */
        public static String method = "dm_get_wake_up_status";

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
