/*
 * Carries a family id and a trigger id for the dm_get_trigger_devices call, and its nested query
 * action decodes the reply into a GetTriggerDeviceResponse. getRequestMethod and the action's
 * getMethod read the same static field, and getNodeId returns null.
 */
package cn.alrebex.it.hdhome.protocol.auto.request;

import cn.alrebex.it.hdhome.protocol.auto.response.GetTriggerDeviceResponse;
import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.melvirel.external.AsyncQuery;

public class GetTriggerDeviceRequest implements IGetMethod {
    public static class QueryAction extends AsyncQuery<GetTriggerDeviceRequest, GetTriggerDeviceResponse> {
        public static String method = "dm_get_trigger_devices";

        @Override
        protected String getMethod() {
            return method;
        }

        @Override
        protected String getNodeId() {
            return null;
        }
    }

    private long family_id;
    /**
     * Typed int while family_id is long, so a trigger id above Integer.MAX_VALUE (2147483647)
     * cannot be set here.
     */
    private int trigger_id;

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    public int getTrigger_id() {
        return trigger_id;
    }

    public void setTrigger_id(int trigger_id) {
        this.trigger_id = trigger_id;
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }
}
