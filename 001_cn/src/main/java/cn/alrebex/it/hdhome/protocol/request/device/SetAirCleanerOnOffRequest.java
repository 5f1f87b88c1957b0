/*
 * Fieldless request whose QueryAction issues the generic "dm_set" method with node id
 * "air_filter.main.switch", so the node path picks the air filter's switch as the target.
 */
package cn.alrebex.it.hdhome.protocol.request.device;

import cn.alrebex.it.melvirel.external.JsonAsyncQuery;

public class SetAirCleanerOnOffRequest {

    public static class QueryAction extends JsonAsyncQuery<SetAirCleanerOnOffRequest> {

        @Override
        protected String getMethod() {
            return "dm_set";
        }

        @Override
        protected String getNodeId() {
            return "air_filter.main.switch";
        }
    }
}
