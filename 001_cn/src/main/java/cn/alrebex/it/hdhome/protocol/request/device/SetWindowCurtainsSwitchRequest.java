/*
 * Sends "dm_set" through a JSON query whose node id is supplied at run time instead of being
 * fixed.
 */
package cn.alrebex.it.hdhome.protocol.request.device;

import cn.alrebex.it.melvirel.external.JsonAsyncQuery;

public class SetWindowCurtainsSwitchRequest {
    public static class QueryAction extends JsonAsyncQuery<SetWindowCurtainsSwitchRequest> {

        public void setNodeId(String nodeId) {
            this.mNodeId = nodeId;
        }

        /**
         * Starts as null, so getNodeId returns null until setNodeId is called; being public, it
         * can also be assigned directly.
         */
        public String mNodeId;
        @Override
        public String getMethod() {
            return "dm_set";
        }

        @Override
        public String getNodeId() {
            return mNodeId;
        }
    }

}
