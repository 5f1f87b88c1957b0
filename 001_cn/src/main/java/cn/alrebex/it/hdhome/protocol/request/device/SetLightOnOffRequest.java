/*
 * Fieldless "dm_set" request fixed to node "bulb.main.switch". It differs from
 * SetLightBrightRequest only in that node path.
 */
package cn.alrebex.it.hdhome.protocol.request.device;

import cn.alrebex.it.melvirel.external.JsonAsyncQuery;

public class SetLightOnOffRequest {

    public static class QueryAction extends JsonAsyncQuery<SetLightOnOffRequest> {
        @Override
        protected String getMethod() {
            return "dm_set";
        }

        @Override
        protected String getNodeId() {
            return "bulb.main.switch";
        }
    }
}
