/*
 * Wraps a room device with an enable flag. Equality and hash depend only on the device, so the
 * same device enabled and disabled compare equal, and a set keeps one entry per equal RoomDevice.
 */
package cn.alrebex.it.phone.scene.beans;

import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;

import java.util.Objects;

public class SelectDeviceBean  {
    private RoomDevice roomDevice;
    private boolean enable;

    public SelectDeviceBean(RoomDevice roomDevice, boolean enable) {
        this.roomDevice = roomDevice;
        this.enable = enable;
    }

    public RoomDevice getRoomDevice() {
        return roomDevice;
    }

    public void setRoomDevice(RoomDevice roomDevice) {
        this.roomDevice = roomDevice;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SelectDeviceBean that = (SelectDeviceBean) o;
        // RoomDevice's own equals decides; if both devices are null, the two beans are equal.
        return Objects.equals(roomDevice, that.roomDevice);
    }

    @Override
    public int hashCode() {
        return Objects.hash(roomDevice);
    }
}
