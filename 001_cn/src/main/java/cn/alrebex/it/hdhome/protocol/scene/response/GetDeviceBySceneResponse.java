/*
 * Response model pairing a family id and an int scene id with the SceneDevice entries returned for
 * that scene; it has only getters and setters.
 */
package cn.alrebex.it.hdhome.protocol.scene.response;

import cn.alrebex.it.hdhome.protocol.scene.bean.SceneDevice;

import java.util.List;

public class GetDeviceBySceneResponse {
    private long family_id;
    private int scene_id;

    /**
     * The field is null until set, and the getter returns the stored list itself rather than a
     * copy.
     */
    private List<SceneDevice> list;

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

    public List<SceneDevice> getList() {
        return list;
    }

    public void setList(List<SceneDevice> list) {
        this.list = list;
    }
}
