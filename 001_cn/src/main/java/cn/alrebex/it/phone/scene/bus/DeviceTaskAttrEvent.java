/*
 * Holds a list of scene condition beans and an int condition value in one event object, with plain
 * getters and setters over both fields.
 */
package cn.alrebex.it.phone.scene.bus;

import cn.alrebex.it.phone.scene.beans.SceneConditionBean;

import java.util.ArrayList;
import java.util.List;

public class DeviceTaskAttrEvent {

    private List<SceneConditionBean> sceneConditionBeanList;
    private int condition;

    public DeviceTaskAttrEvent(List<SceneConditionBean> sceneConditionBeanList, int condition) {
        this.sceneConditionBeanList = sceneConditionBeanList;
        this.condition = condition;
    }

    public List<SceneConditionBean> getSceneConditionBeanList() {
        // A null list gives a new empty ArrayList on each call, so callers can iterate without a
        // null check, but items added to that returned list are not kept in the event.
        return sceneConditionBeanList == null ? new ArrayList<>() : sceneConditionBeanList;
    }

    public void setSceneConditionBeanList(List<SceneConditionBean> sceneConditionBeanList) {
        this.sceneConditionBeanList = sceneConditionBeanList;
    }

    public int getCondition() {
        return condition;
    }

    public void setCondition(int condition) {
        this.condition = condition;
    }
}
