/*
 * Fieldless "dm_set" request whose node id is always "switch.main.switch". Both hooks are
 * overridden as public.
 */
package cn.alrebex.it.hdhome.protocol.request.device;

import cn.alrebex.it.melvirel.external.JsonAsyncQuery;

public class SetSwitchStatusRequest {

    public static class QueryAction extends JsonAsyncQuery<SetSwitchStatusRequest> {
        @Override
        public String getMethod() {
            return "dm_set";
        }

        @Override
        public String getNodeId() {
            return "switch.main.switch";
        }
    }
}
