/*
 * Holds a list of SceneObjectModeEntity records; getList returns the stored reference unchanged,
 * so it is null until setList is called.
 */
package cn.alrebex.it.phone.scene.protocal.response;

import cn.alrebex.it.hddatabase.greendao.SceneObjectModeEntity;

import java.util.List;

@SuppressWarnings("unused")
public class CustomSceneGetModelResponse {
    private List<SceneObjectModeEntity> list;

    public List<SceneObjectModeEntity> getList() {
        return list;
    }

    public void setList(List<SceneObjectModeEntity> list) {
        this.list = list;
    }
}
