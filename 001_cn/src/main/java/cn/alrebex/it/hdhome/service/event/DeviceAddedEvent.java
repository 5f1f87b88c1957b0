/*
 * Carries one RoomDevice, set by the constructor and replaceable through the setter; no null check
 * is made on it.
 */
package cn.alrebex.it.hdhome.service.event;

import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;

public class DeviceAddedEvent {

    public DeviceAddedEvent(RoomDevice rd) {
        this.roomDevice = rd;
    }
    /** 新增的设备 */
    private RoomDevice roomDevice;

    public RoomDevice getRoomDevice() {
        return roomDevice;
    }

    public void setRoomDevice(RoomDevice roomDevice) {
        this.roomDevice = roomDevice;
    }
}
