/*
 * Sets an alert status for one device in a family through the "da_set_alert_status" method. Unlike
 * the fixed-node dm_set requests, QueryAction gets its node id at run time through setNodeId, and
 * the id stays null until that call is made.
 */
package cn.alrebex.it.hdhome.protocol.request.device;

import cn.alrebex.it.melvirel.external.JsonAsyncQuery;

public class SetDefenceRequest {

    private long family_id;
    private long device_id;
    /**
     * An int passed on as it is, with no range check here.
     */
    private int status;

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    public long getDevice_id() {
        return device_id;
    }

    public void setDevice_id(long device_id) {
        this.device_id = device_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static class QueryAction extends JsonAsyncQuery<SetDefenceRequest> {
        /**
         * Public field, so it can also be set directly without going through setNodeId.
         */
        public String mNodeId;
        public void setNodeId(String nodeId){
            mNodeId = nodeId;
        }
        @Override
        public String getMethod() {
            return "da_set_alert_status";
        }

        @Override
        public String getNodeId() {
            return mNodeId;
        }
    }
}
