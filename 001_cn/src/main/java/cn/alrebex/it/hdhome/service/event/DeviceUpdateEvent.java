/*
 * Carries either one updated RoomDevice or a list of them.
 */
package cn.alrebex.it.hdhome.service.event;

import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;

import java.util.List;

public class DeviceUpdateEvent {

    /** 更新的设备 */
    private RoomDevice roomDevice;

    /**
     * The constructor does not set it, so it stays null until setDeviceList is called; readers
     * should check for null before using it.
     */
    private List<RoomDevice> deviceList;

    public RoomDevice getRoomDevice() {
        return roomDevice;
    }

    public void setRoomDevice(RoomDevice roomDevice) {
        this.roomDevice = roomDevice;
    }

    public List<RoomDevice> getDeviceList() {
        return deviceList;
    }

    public void setDeviceList(List<RoomDevice> deviceList) {
        this.deviceList = deviceList;
    }

    public DeviceUpdateEvent(RoomDevice roomDevice) {
        this.roomDevice = roomDevice;
    }


}
