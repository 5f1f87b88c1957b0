/*
 * Holds the scene values returned after a scene is changed: ids, name, icon and background icon
 * strings, type, control state and the enable flag. Every getter returns the raw field, so strings
 * stay null and numbers stay zero when never set.
 */
package cn.alrebex.it.phone.scene.protocal.response;

/**
 * 该返回对应的是场景信息更改后的返回信息
 */

@SuppressWarnings("unused")
public class CustomSceneUpdateNotificationResponse {
    private long scene_id;
    /**
     * Typed int, while CustomSceneDetailResponse holds room_id as long, so values copied from
     * there must fit in int range.
     */
    private int room_id;
    private String scene_name;
    private String scene_icon;
    private String scene_bg_icon;
    private int scene_type;
    private int control_state;

    /**
     * 是否已经提交过（使能过）,0：未提交，1：已经提交过
     */
    private int is_enable;

    public long getScene_id() {
        return scene_id;
    }

    public void setScene_id(long scene_id) {
        this.scene_id = scene_id;
    }

    public int getRoom_id() {
        return room_id;
    }

    public void setRoom_id(int room_id) {
        this.room_id = room_id;
    }

    public String getScene_name() {
        return scene_name;
    }

    public void setScene_name(String scene_name) {
        this.scene_name = scene_name;
    }

    public String getScene_icon() {
        return scene_icon;
    }

    public void setScene_icon(String scene_icon) {
        this.scene_icon = scene_icon;
    }

    public String getScene_bg_icon() {
        return scene_bg_icon;
    }

    public void setScene_bg_icon(String scene_bg_icon) {
        this.scene_bg_icon = scene_bg_icon;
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

    public int getIs_enable() {
        return is_enable;
    }

    public void setIs_enable(int is_enable) {
        this.is_enable = is_enable;
    }
}
