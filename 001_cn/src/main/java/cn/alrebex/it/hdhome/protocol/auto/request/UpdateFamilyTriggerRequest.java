/*
 * Carries a trigger's trigger, family, scene and cond ids together with a device uuid, a name and
 * an enable value for the dm_update_family_trigger call. The nested query action expects a
 * NoMsgResponse. getRequestMethod returns the same static string as the action's getMethod, and
 * getNodeId returns null.
 */
package cn.alrebex.it.hdhome.protocol.auto.request;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.hdhome.protocol.base.NoMsgResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;

public class UpdateFamilyTriggerRequest implements IGetMethod {
    public static class QueryAction extends AsyncQuery<UpdateFamilyTriggerRequest, NoMsgResponse> {
        public static String method = "dm_update_family_trigger";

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
     * Each field starts at 0 or null. If its setter is skipped, the getter returns that default.
     */
    private int trigger_id;

    private long family_id;

    private int scene_id;

    private int cond_id;
    private String device_uuid;
    private String name;
    /**
     * Typed int rather than boolean, and setEnable stores whatever value it is given without
     * checking its range.
     */
    private int enable;

    public int getTrigger_id() {
        return trigger_id;
    }

    public void setTrigger_id(int trigger_id) {
        this.trigger_id = trigger_id;
    }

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

    public int getCond_id() {
        return cond_id;
    }

    public void setCond_id(int cond_id) {
        this.cond_id = cond_id;
    }

    public String getDevice_uuid() {
        return device_uuid;
    }

    public void setDevice_uuid(String device_uuid) {
        this.device_uuid = device_uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }
}
