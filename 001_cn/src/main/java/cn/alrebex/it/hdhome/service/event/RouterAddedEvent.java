/*
 * Holds one RoomDevice for the added router, set in the constructor and replaceable through the
 * setter, without any null check.
 */
package cn.alrebex.it.hdhome.service.event;

import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;

public class RouterAddedEvent {

    public RouterAddedEvent(RoomDevice rd) {
        this.roomDevice = rd;
    }

    /**
     * 新增路由器信息
     */
    private RoomDevice roomDevice;

    public RoomDevice getRoomDevice() {
        return roomDevice;
    }

    public void setRoomDevice(RoomDevice roomDevice) {
        this.roomDevice = roomDevice;
    }
}
