/*
 * Holds the RoomDevice whose state changed, passed to the constructor and replaceable through the
 * setter; the class does nothing else with it.
 */
package cn.alrebex.it.hdhome.service.event;

import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;

public class DeviceReportEvent {
    public DeviceReportEvent(RoomDevice rd) {
        this.roomDevice = rd;
    }
    /** 设备状态发生变化的设备的RoomDevice对象 */
    private RoomDevice roomDevice;

    public RoomDevice getRoomDevice() {
        return roomDevice;
    }

    public void setRoomDevice(RoomDevice roomDevice) {
        this.roomDevice = roomDevice;
    }
}
