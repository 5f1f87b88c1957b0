/*
 * Pairs a RoomDevice with int flags for one row of the device picker; the adapter treats is_select
 * equal to 1 as checked and writes 1 or 0 back to it.
 */
package cn.alrebex.it.phone.scene.bean;

import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;

public class SceneAddDeviceListBean {
    private int is_select;
    private int is_control;
    private RoomDevice roomDevice;

    public RoomDevice getRoomDevice() {
        return roomDevice;
    }

    public void setRoomDevice(RoomDevice roomDevice) {
        this.roomDevice = roomDevice;
    }

    public int getIs_control() {
        return is_control;
    }

    public void setIs_control(int is_control) {
        this.is_control = is_control;
    }

    public int getIs_select() {
        return is_select;
    }

    public void setIs_select(int is_select) {
        this.is_select = is_select;
    }

}
