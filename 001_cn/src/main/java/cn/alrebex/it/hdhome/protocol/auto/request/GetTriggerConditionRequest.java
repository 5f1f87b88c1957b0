/*
 * Carries a family id, scene id, category id and device uuid for the dm_get_trigger_cond call. The
 * nested query action decodes the reply into a GetTriggerConditionResponse. The request's method
 * name and the action's come from one static field, and getNodeId returns null.
 */
package cn.alrebex.it.hdhome.protocol.auto.request;

import cn.alrebex.it.hdhome.protocol.auto.response.GetTriggerConditionResponse;
import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.melvirel.external.AsyncQuery;

public class GetTriggerConditionRequest implements IGetMethod {
    public static class QueryAction extends AsyncQuery<GetTriggerConditionRequest, GetTriggerConditionResponse> {
        public static String method = "dm_get_trigger_cond";

        @Override
        protected String getMethod() {
            return method;
        }

        @Override
        protected String getNodeId() {
            return null;
        }
    }

    /**
     * Until its setter is called, each numeric id holds 0 and device_uuid holds null, and the
     * getters return those defaults.
     */
    private long family_id;
    private int scene_id;
    private int category_id;
    private String device_uuid;

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    public int getScene_id() {
        return scene_id;
    }

    public void setScene_id(int scene_id) {
        this.scene_id = scene_id;
    }

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public String getDevice_uuid() {
        return device_uuid;
    }

    public void setDevice_uuid(String device_uuid) {
        this.device_uuid = device_uuid;
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }
}
