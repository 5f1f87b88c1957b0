/*
 * A fieldless request whose query action pairs the method string "dm_bind_abord" with node id
 * "switch.main", so it carries no payload of its own.
 */
package cn.alrebex.it.hdhome.protocol.request.device;

import cn.alrebex.it.melvirel.external.JsonAsyncQuery;

public class AbordBindSwitchRequest {

    public static class QueryAction extends JsonAsyncQuery<AbordBindSwitchRequest> {

        @Override
        public String getMethod() {
            return "dm_bind_abord";
        }

        @Override
        public String getNodeId() {
            return "switch.main";
        }

    }
}
