/*
 * Holds a scene id, family id, control state, type and user name for one scene update, and names
 * the remote method "dm_update_scene". QueryAction ties this request to ControlSceneResponse. Both
 * getRequestMethod and QueryAction.getMethod read QueryAction.method, so changing that static
 * string changes what both report.
 */
package cn.alrebex.it.hdhome.protocol.scene.request;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.hdhome.protocol.scene.response.ControlSceneResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;

public class ControlSceneRequest implements IGetMethod{
    private int scene_id;

    private long family_id;

    /**
     * The numeric fields default to 0, and user_name defaults to null, when their setters are
     * never called.
     */
    private int control_state;

    private int type;

    private String user_name;

    public int getScene_id() {
        return scene_id;
    }

    public void setScene_id(int scene_id) {
        this.scene_id = scene_id;
    }

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    public int getControl_state() {
        return control_state;
    }

    public void setControl_state(int control_state) {
        this.control_state = control_state;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }
    /**
     * Binds this request type to ControlSceneResponse and takes its method name from the static
     * field below.
     */
    public static class QueryAction extends AsyncQuery<ControlSceneRequest, ControlSceneResponse> {
        public static String method = "dm_update_scene";

        @Override
        protected String getMethod() {
            return method;
        }

        @Override
        protected String getNodeId() {
            // Returns null, so this query names no node id.
            return null;
        }
    }
}
