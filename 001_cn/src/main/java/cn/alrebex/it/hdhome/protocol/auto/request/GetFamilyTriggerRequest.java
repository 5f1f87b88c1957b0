/*
 * Carries only a family id for the dm_get_family_trigger call, and its nested query action decodes
 * the reply into a GetFamilyTriggerResponse. getRequestMethod and the action's getMethod read one
 * static field, so they return the same name; getNodeId returns null.
 */
package cn.alrebex.it.hdhome.protocol.auto.request;

import cn.alrebex.it.hdhome.protocol.auto.response.GetFamilyTriggerResponse;
import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.melvirel.external.AsyncQuery;

public class GetFamilyTriggerRequest implements IGetMethod {
    public static class QueryAction extends AsyncQuery<GetFamilyTriggerRequest, GetFamilyTriggerResponse> {
        public static String method = "dm_get_family_trigger";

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

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }
}
