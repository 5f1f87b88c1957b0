/*
 * Pairs a field-less request with a JSON query that sends method "dm_set" to the fixed node id
 * "switch".
 */
package cn.alrebex.it.hdhome.protocol.request.device;

import cn.alrebex.it.melvirel.external.JsonAsyncQuery;

public class SetWashMachineOnOffRequest {
    /**
     * The node id is a constant, so every query built from this class targets the same node.
     */
    public static class QueryAction extends JsonAsyncQuery<SetWashMachineOnOffRequest> {

        @Override
        protected String getMethod() {
            return "dm_set";
        }

        @Override
        protected String getNodeId() {
            return "switch";
        }
    }
}
