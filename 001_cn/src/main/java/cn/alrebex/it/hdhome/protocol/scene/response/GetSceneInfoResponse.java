/*
 * Holds the detail of one scene: its name, a list of SceneCategory entries, a SceneIcon for the
 * list picture and a string for the detail picture, two int state fields and the room id. The list
 * picture is an object while the detail picture is a plain string, so the two are read
 * differently. control_state and enable are plain ints with no checks in this class.
 */
package cn.alrebex.it.hdhome.protocol.scene.response;

import cn.alrebex.it.hdhome.protocol.scene.bean.SceneCategory;
import cn.alrebex.it.hdhome.protocol.scene.bean.SceneIcon;
import java.util.List;

/**
 * 场景详情
 */
public class GetSceneInfoResponse {

    private String scene_name;
    private List<SceneCategory> list;
    private SceneIcon list_pic;
    private String detail_pic;
    private int control_state;
    private int enable;
    /**
     * A long, matching the room ids in the room requests and beans.
     */
    private long room_id;

    public String getScene_name() {
        return scene_name;
    }

    public void setScene_name(String scene_name) {
        this.scene_name = scene_name;
    }

    public List<SceneCategory> getList() {
        return list;
    }

    public void setList(List<SceneCategory> list) {
        this.list = list;
    }

    public SceneIcon getList_pic() {
        return list_pic;
    }

    public void setList_pic(SceneIcon list_pic) {
        this.list_pic = list_pic;
    }

    public String getDetail_pic() {
        return detail_pic;
    }

    public void setDetail_pic(String detail_pic) {
        this.detail_pic = detail_pic;
    }

    public int getControl_state() {
        return control_state;
    }

    public void setControl_state(int control_state) {
        this.control_state = control_state;
    }

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public long getRoom_id() {
        return room_id;
    }

    public void setRoom_id(long room_id) {
        this.room_id = room_id;
    }
}
