/*
 * Holds one row of the device list: the device, the row type that selects a delegate, the
 * music-card and isPlcSubDevice flags, and an order used for sorting. Natural ordering is
 * ascending by order.
 */
package cn.alrebex.it.phone.alldevice.bean;

import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;

public class DeviceManagerBean implements Comparable<DeviceManagerBean> {
    private RoomDevice roomDevice;
    /**
     * Row type, compared with the CategoryDeviceAdapter VIEW_TYPE constants.
     */
    private int type;
    private boolean isMusic;
    private int order;//关于设备的排序order字段,小的排前
    private boolean isPlcSubDevice;

    /**
     * This constructor leaves order at 0 and isPlcSubDevice false.
     */
    public DeviceManagerBean(RoomDevice roomDevice, int type, boolean isMusic) {
        this.roomDevice = roomDevice;
        this.type = type;
        this.isMusic = isMusic;
    }

    public DeviceManagerBean(RoomDevice roomDevice, int type, boolean isMusic,boolean isSubDevice) {
        this.roomDevice = roomDevice;
        this.type = type;
        this.isMusic = isMusic;
        this.isPlcSubDevice=isSubDevice;
    }

    /**
     * Sets neither the sub-device flag nor an order, so both stay at their defaults.
     */
    public DeviceManagerBean(RoomDevice roomDevice, int type) {
        this.roomDevice = roomDevice;
        this.type = type;
        this.isMusic = false;
    }

    /**
     * This is the only constructor that sets order. The others leave it at 0, so their beans sort
     * ahead of any bean with a positive order.
     */
    public DeviceManagerBean(RoomDevice roomDevice, int type,int order) {
        this.roomDevice = roomDevice;
        this.type = type;
        this.order=order;
        this.isMusic = false;
    }

    public RoomDevice getRoomDevice() {
        return roomDevice;
    }

    public void setRoomDevice(RoomDevice roomDevice) {
        this.roomDevice = roomDevice;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isMusic() {
        return isMusic;
    }

    public void setMusic(boolean music) {
        isMusic = music;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public boolean isPlcSubDevice() {
        return isPlcSubDevice;
    }

    public void setPlcSubDevice(boolean plcSubDevice) {
        isPlcSubDevice = plcSubDevice;
    }

    @Override
    public int compareTo(DeviceManagerBean o) {
        // Returns the difference of the two orders. For orders 2 and 5 the result is -3, so the
        // bean with order 2 sorts first.
        return this.getOrder() - o.getOrder();
    }
}
