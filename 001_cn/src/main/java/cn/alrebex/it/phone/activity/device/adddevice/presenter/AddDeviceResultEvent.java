/*
 * Event-bus message that ends the add-device flow. It carries SUCCESS (1) or BACK (2) and the
 * device involved, which is null when AddDeviceWifiSecretActivity posts BACK. That activity
 * finishes on any instance, whatever the result.
 */
package cn.alrebex.it.phone.activity.device.adddevice.presenter;

import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;

public class AddDeviceResultEvent {

    public static final int SUCCESS = 1; //添加设备成功
    public static final int BACK = 2; //添加设备退出

    private int result;
    private RoomDevice roomDevice;

    public AddDeviceResultEvent(int result, RoomDevice roomDevice) {
        this.result = result;
        this.roomDevice = roomDevice;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public RoomDevice getRoomDevice() {
        return roomDevice;
    }

    public void setRoomDevice(RoomDevice roomDevice) {
        this.roomDevice = roomDevice;
    }

    @Override
    public String toString() {
        return "AddDeviceResultEvent{" +
                "result=" + result +
                ", roomDevice=" + roomDevice +
                '}';
    }
}
