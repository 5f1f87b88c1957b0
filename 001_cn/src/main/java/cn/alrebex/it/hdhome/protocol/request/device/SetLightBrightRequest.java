/*
 * Fieldless "dm_set" request aimed at node "bulb.main.level", the bulb's brightness level, as
 * opposed to "bulb.main.switch", which is used for on and off.
 */
package cn.alrebex.it.hdhome.protocol.request.device;

import cn.alrebex.it.melvirel.external.JsonAsyncQuery;

public class SetLightBrightRequest {

    public static class QueryAction extends JsonAsyncQuery<SetLightBrightRequest> {
        @Override
        protected String getMethod() {
            return "dm_set";
        }

        @Override
        protected String getNodeId() {
            return "bulb.main.level";
        }
    }
}
