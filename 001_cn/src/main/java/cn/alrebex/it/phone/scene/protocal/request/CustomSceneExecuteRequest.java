/*
 * Carries who runs a scene (user id and name), the family, the scene id and type, and a
 * control_state mode, and names the remote method custom_scene_execute. QueryAction pairs this
 * request type with a ControlSceneResponse. getRequestMethod returns the same static method string
 * that QueryAction.getMethod reports, so the two names stay in step.
 */
package cn.alrebex.it.phone.scene.protocal.request;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.hdhome.protocol.scene.response.ControlSceneResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;

/**
 * Description:场景执行实体
 */
public class CustomSceneExecuteRequest implements IGetMethod {
    /**
     * 操作人id
     */
    private long user_id;
    /**
     * 操作人
     */
    private String user_name;

    /**
     * 家庭id
     */
    private long family_id;
    /**
     * 场景id
     */
    private long scene_id;
    /**
     * 场景类型(1-一键执行群组场景，0-自动化编排场景)
     */
    private int scene_type;
    /**
     * 操作模式，1表示只拼接请求数据，不发实际请求；其他表示拼接请求数据并执行
     */
    private int control_state;

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    /**
     * user_name starts as null until setUser_name is called, so the getter also maps null to an
     * empty string.
     */
    public String getUser_name() {
        return user_name == null ? "" : user_name;
    }

    /**
     * Stores null as an empty string, so after any call to this setter the field itself is never
     * null.
     */
    public void setUser_name(String user_name) {
        this.user_name = user_name == null ? "" : user_name ;
    }

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    public long getScene_id() {
        return scene_id;
    }

    public void setScene_id(long scene_id) {
        this.scene_id = scene_id;
    }

    public int getScene_type() {
        return scene_type;
    }

    public void setScene_type(int scene_type) {
        this.scene_type = scene_type;
    }

    public int getControl_state() {
        return control_state;
    }

    public void setControl_state(int control_state) {
        this.control_state = control_state;
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }

    /**
     * The type parameters fix this request type and the ControlSceneResponse reply type for the
     * custom_scene_execute method.
     */
    public static class QueryAction extends AsyncQuery<CustomSceneExecuteRequest, ControlSceneResponse> {
        public static String method = "custom_scene_execute";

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
