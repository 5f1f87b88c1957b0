/*
 * Holds a single RoomDevice set in the constructor and replaceable through the setter, with the
 * same shape as the single-device added event.
 */
package cn.alrebex.it.hdhome.service.event;

import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;

public class DeviceBatchAddedEvent {

    public DeviceBatchAddedEvent(RoomDevice rd) {
        this.roomDevice = rd;
    }

    /**
     * 新增的设备
     */
    private RoomDevice roomDevice;

    public RoomDevice getRoomDevice() {
        return roomDevice;
    }

    public void setRoomDevice(RoomDevice roomDevice) {
        this.roomDevice = roomDevice;
    }
}
