/*
 * General "dm_set" request with no fixed target. QueryAction returns whatever node id was last
 * passed to setNodeId, or null if none was set.
 */
package cn.alrebex.it.hdhome.protocol.request.device;

import cn.alrebex.it.melvirel.external.JsonAsyncQuery;

public class SetDeviceRequest {

    public static class QueryAction extends JsonAsyncQuery<SetDeviceRequest> {
        public String mNodeId;
        public void setNodeId(String nodeId){
            mNodeId = nodeId;
        }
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
