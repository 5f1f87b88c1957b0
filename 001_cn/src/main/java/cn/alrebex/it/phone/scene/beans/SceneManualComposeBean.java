/*
 * Groups a scene detail with lists of picture entities, room names and scene-info entities so they
 * travel as one object. Only getSceneInfoEntityList guards against null; the other getters may
 * return null.
 */
package cn.alrebex.it.phone.scene.beans;

import cn.alrebex.it.hddatabase.greendao.SceneInfoEntity;
import cn.alrebex.it.hddatabase.greendao.ScenePicEntity;

import java.util.ArrayList;
import java.util.List;

public class SceneManualComposeBean {
    private SceneDetailBean sceneDetailBean;
    private List<ScenePicEntity> scenePicBeanList;
    private List<String> roomNameList;
    private List<SceneInfoEntity> sceneInfoEntityList;

    public SceneDetailBean getSceneDetailBean() {
        return sceneDetailBean;
    }

    public void setSceneDetailBean(SceneDetailBean sceneDetailBean) {
        this.sceneDetailBean = sceneDetailBean;
    }

    public List<ScenePicEntity> getScenePicBeanList() {
        return scenePicBeanList;
    }

    public void setScenePicBeanList(List<ScenePicEntity> scenePicBeanList) {
        this.scenePicBeanList = scenePicBeanList;
    }

    public List<String> getRoomNameList() {
        return roomNameList;
    }

    public void setRoomNameList(List<String> roomNameList) {
        this.roomNameList = roomNameList;
    }

    public List<SceneInfoEntity> getSceneInfoEntityList() {
        // Returns a new empty list when unset, so callers can iterate without a check, but changes
        // to that list are not stored.
        return sceneInfoEntityList == null ? new ArrayList<>() : sceneInfoEntityList;
    }

    public void setSceneInfoEntityList(List<SceneInfoEntity> sceneInfoEntityList) {
        this.sceneInfoEntityList = sceneInfoEntityList;
    }
}
