/*
 * Carries a request flag and an optional RoomDevice whose state changed, both changeable through
 * setters.
 */
package cn.alrebex.it.hdhome.service.event;

import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;

public class RefreshDeviceEvent {
    private boolean isReqDate;


    public RefreshDeviceEvent(boolean isReqDate, RoomDevice roomDevice) {
        this.isReqDate = isReqDate;
        this.roomDevice = roomDevice;
    }

    /**
     * Leaves roomDevice null, so getRoomDevice returns null for instances built with only the
     * flag.
     */
    public RefreshDeviceEvent(boolean isReqDate) {
        this.isReqDate = isReqDate;

    }
    /** 设备状态发生变化的设备的RoomDevice对象 */
    private RoomDevice roomDevice;

    public RoomDevice getRoomDevice() {
        return roomDevice;
    }

    public void setRoomDevice(RoomDevice roomDevice) {
        this.roomDevice = roomDevice;
    }

    public boolean isReqDate() {
        return isReqDate;
    }

    public void setReqDate(boolean reqDate) {
        isReqDate = reqDate;
    }
}
