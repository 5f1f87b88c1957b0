/*
 * Matches DmBatchCfgNetRequest with the same family, user and panel fields, but names the
 * dm_batch_stop_cfg_net call, which answers with a NoMsgResponse. The request and its QueryAction
 * share the static method field, so both report one name.
 */
package cn.alrebex.it.hdhome.protocol.request.device;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.hdhome.protocol.base.NoMsgResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;

public class DmBatchStopCfgNetRequest implements IGetMethod{
    private long  family_id;
    private long  user_id;
    private String panel_uuid;

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public String getPanel_uuid() {
        return panel_uuid;
    }

    public void setPanel_uuid(String panel_uuid) {
        this.panel_uuid = panel_uuid;
    }

    @Override
    public String getRequestMethod() {
        return  QueryAction.method;
    }

    public static class QueryAction
            extends AsyncQuery<DmBatchStopCfgNetRequest, NoMsgResponse> {
        /**
         * Not final, so reassigning it at runtime changes what getRequestMethod and getMethod
         * return for all instances.
         */
        public static String method = "dm_batch_stop_cfg_net";
        @Override
        protected String getMethod() {
            return method;
        }

        @Override
        protected String getNodeId() {
            return null;
        }
    }
}
