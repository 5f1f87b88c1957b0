/*
 * Holds the RoomDevice to be removed, given in the only constructor and replaceable with the
 * setter, with no null check either way.
 */
package cn.alrebex.it.hdhome.service.event;

import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;

public class DeviceDeleteEvent {

    /** 要删除的设备 */
    private RoomDevice roomDevice;

    public RoomDevice getRoomDevice() {
        return roomDevice;
    }

    public void setRoomDevice(RoomDevice roomDevice) {
        this.roomDevice = roomDevice;
    }

    public DeviceDeleteEvent(RoomDevice roomDevice) {
        this.roomDevice = roomDevice;
    }
}
