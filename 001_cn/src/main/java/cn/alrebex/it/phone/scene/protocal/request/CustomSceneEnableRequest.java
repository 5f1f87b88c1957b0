/*
 * Carries a scene id and an enable flag and names the remote method custom_scene_enable.
 * QueryAction pairs it with a NoMsgResponse, and getRequestMethod returns the same static method
 * string.
 */
package cn.alrebex.it.phone.scene.protocal.request;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.hdhome.protocol.base.NoMsgResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;

/**
 * Description:场景启用/禁用实体
 */
public class CustomSceneEnableRequest implements IGetMethod {
    /**
     * 场景id
     */
    private long scene_id;
    /**
     * 是否启用(1-启用，0-禁用)
     */
    private int is_enable;

    public long getScene_id() {
        return scene_id;
    }

    public void setScene_id(long scene_id) {
        this.scene_id = scene_id;
    }

    public int getIs_enable() {
        return is_enable;
    }

    /**
     * The value is stored as given, and nothing here limits it to the 1 or 0 that the field's note
     * lists.
     */
    public void setIs_enable(int is_enable) {
        this.is_enable = is_enable;
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }

    public static class QueryAction extends AsyncQuery<CustomSceneEnableRequest, NoMsgResponse> {
        public static String method = "custom_scene_enable";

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
