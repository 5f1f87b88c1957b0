/*
 * A fieldless request whose query action sends the generic "dm_set" method aimed at node id
 * "switch.main.bind", so only the node id tells it apart from other "dm_set" requests.
 */
package cn.alrebex.it.hdhome.protocol.request.device;

import cn.alrebex.it.melvirel.external.JsonAsyncQuery;

public class BindSwitchRequest {

    public static class QueryAction extends JsonAsyncQuery<BindSwitchRequest> {

        @Override
        public String getMethod() {
            return "dm_set";
        }

        @Override
        public String getNodeId() {
            return "switch.main.bind";
        }

    }

}
