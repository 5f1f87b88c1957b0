/*
 * Wraps a list of RoomDevice objects; the constructor and setter store the given reference without
 * copying, so a null list or later edits show through.
 */
package com.alrebex.panel.event;

import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;

import java.util.List;

public class PanelDevicesEditEvent {
    private List<RoomDevice> roomDeviceList;

    public PanelDevicesEditEvent(List<RoomDevice> roomDeviceList) {
        this.roomDeviceList = roomDeviceList;
    }

    public List<RoomDevice> getRoomDeviceList() {
        return roomDeviceList;
    }

    public void setRoomDeviceList(List<RoomDevice> roomDeviceList) {
        this.roomDeviceList = roomDeviceList;
    }
}
