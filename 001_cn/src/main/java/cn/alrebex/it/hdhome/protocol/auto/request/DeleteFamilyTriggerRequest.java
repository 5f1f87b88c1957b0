/*
 * Carries a family id and a trigger id for deleting a trigger. The nested query action sends them
 * under the dm_del_family_trigger method and expects a NoMsgResponse. getRequestMethod returns the
 * same static string as the action's getMethod, and the action's getNodeId returns null.
 */
package cn.alrebex.it.hdhome.protocol.auto.request;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.hdhome.protocol.base.NoMsgResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;

public class DeleteFamilyTriggerRequest implements IGetMethod {
    public static class QueryAction extends AsyncQuery<DeleteFamilyTriggerRequest, NoMsgResponse> {
        /**
         * Not final, so assigning a new value changes what both getMethod and getRequestMethod
         * return.
         */
        public static String method = "dm_del_family_trigger";

        @Override
        protected String getMethod() {
            return method;
        }

        @Override
        protected String getNodeId() {
            return null;
        }
    }

    private long family_id;
    private int trigger_id;

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    public int getTrigger_id() {
        return trigger_id;
    }

    public void setTrigger_id(int trigger_id) {
        this.trigger_id = trigger_id;
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }
}
