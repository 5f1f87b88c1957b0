/*
 * Carries one RoomDevice, stored by reference from the constructor and replaceable through the
 * setter; nothing checks it for null.
 */
package com.alrebex.panel.event;

import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;

public class RelaySettingSuccessEvent{
    private RoomDevice roomDevice;
    public RelaySettingSuccessEvent(RoomDevice roomDevice){
        this.roomDevice=roomDevice;
    }

    public RoomDevice getRoomDevice() {
        return roomDevice;
    }

    public void setRoomDevice(RoomDevice roomDevice) {
        this.roomDevice = roomDevice;
    }
}
