/*
 * Carries one DeviceAutoAction as an event object, set at construction and replaceable through its
 * setter.
 */
package cn.alrebex.it.phone.scene.event;

import cn.alrebex.it.hdhome.protocol.auto.bean.DeviceAutoAction;

public class SelectActionEvent {
    public SelectActionEvent (DeviceAutoAction action){
        this.action = action;
    }
    private DeviceAutoAction action;

    public DeviceAutoAction getAction() {
        return action;
    }

    public void setAction(DeviceAutoAction action) {
        this.action = action;
    }
}
