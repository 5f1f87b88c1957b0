/*
 * A fieldless request whose query action sends the generic "dm_set" method to node id
 * "switch.main.config", differing from BindSwitchRequest only in that node id.
 */
package cn.alrebex.it.hdhome.protocol.request.device;

import cn.alrebex.it.melvirel.external.JsonAsyncQuery;

public class ConfigWirelessSwitchRequest {

    public static class QueryAction extends JsonAsyncQuery<ConfigWirelessSwitchRequest> {

        @Override
        public String getMethod() {
            return "dm_set";
        }

        @Override
        public String getNodeId() {
            return "switch.main.config";
        }
    }
}
