/*
 * Event that carries a list of scene entities. The list reference is kept as passed and can be
 * replaced through the setter.
 */
package cn.alrebex.it.phone.bus;

import cn.alrebex.it.hddatabase.greendao.SceneInfoEntity;

import java.util.List;

public class AddSceneEvent {

    private List<SceneInfoEntity> sceneInfoList;


    public AddSceneEvent(List<SceneInfoEntity> sceneInfoList) {
        this.sceneInfoList = sceneInfoList;
    }

    public List<SceneInfoEntity> getSceneInfoList() {
        return sceneInfoList;
    }

    public void setSceneInfoList(List<SceneInfoEntity> sceneInfoList) {
        this.sceneInfoList = sceneInfoList;
    }
}
