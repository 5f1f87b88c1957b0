/*
 * Holds the values needed to create or edit a scene: family, creator, room, type, name, voice wake
 * words, icon and grouped conditions. It names the remote method custom_scene_edit. QueryAction
 * ties this request type to a CustomSceneEditResponse, and getRequestMethod returns the same
 * static method string that QueryAction.getMethod reports. Each field is a plain value set through
 * its setter, and nothing is checked or defaulted here, so any validation has to happen before the
 * request is handed on.
 */
package cn.alrebex.it.phone.scene.protocal.request;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.melvirel.external.AsyncQuery;
import cn.alrebex.it.phone.scene.beans.SceneDetailBean;
import cn.alrebex.it.phone.scene.protocal.response.CustomSceneEditResponse;

import java.util.List;

public class CustomSceneEditRequest implements IGetMethod {
    /**
     * 家庭id
     */
    private long family_id;
    /**
     * 创建人id
     */
    private long user_id;
    /**
     * 场景所属房间id(可为空，0或null即不属于任何房间)
     */
    private long room_id;
    /**
     * 场景id(有值表示编辑，无值表示创建)
     */
    private long scene_id;
    /***
     * 场景类型(1-一键执行群组场景，0-自动化编排场景)
     */
    private int scene_type;
    /**
     * 场景名称
     */
    private String scene_name;
    /**
     * 语音唤醒词(用逗号把每个语音唤醒词隔开)
     */
    private String voice_awake_codes;
    /**
     * 场景图标id
     */
    private long scene_icon_id;

    /**
     * 操作模式，1表示只拼接请求数据，不发实际请求；其他表示拼接请求数据并执行
     */
    private int control_state;
    /**
     * 控制关系集合
     */
    private List<SceneDetailBean.ConditionGroup> condition_list;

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

    /**
     * room_id is a primitive long, so a room that was never set reads as 0, which the field's note
     * treats as belonging to no room.
     */
    public long getRoom_id() {
        return room_id;
    }

    public void setRoom_id(long room_id) {
        this.room_id = room_id;
    }

    /**
     * An unset scene_id reads as 0, the primitive default; by the field's note, a value means edit
     * and none means create.
     */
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

    public String getScene_name() {
        return scene_name;
    }

    public void setScene_name(String scene_name) {
        this.scene_name = scene_name;
    }

    /**
     * Returns the comma-joined wake words as stored, which is null if the setter was never called.
     */
    public String getVoice_awake_codes() {
        return voice_awake_codes;
    }

    public void setVoice_awake_codes(String voice_awake_codes) {
        this.voice_awake_codes = voice_awake_codes;
    }

    public long getScene_icon_id() {
        return scene_icon_id;
    }

    public void setScene_icon_id(long scene_icon_id) {
        this.scene_icon_id = scene_icon_id;
    }

    public int getControl_state() {
        return control_state;
    }

    public void setControl_state(int control_state) {
        this.control_state = control_state;
    }

    /**
     * The setter and getter pass the same list reference through, so later changes to the caller's
     * list show up in the request.
     */
    public List<SceneDetailBean.ConditionGroup> getCondition_list() {
        return condition_list;
    }

    public void setCondition_list(List<SceneDetailBean.ConditionGroup> condition_list) {
        this.condition_list = condition_list;
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }

    public static class QueryAction extends AsyncQuery<CustomSceneEditRequest, CustomSceneEditResponse> {
        public static String method = "custom_scene_edit";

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
