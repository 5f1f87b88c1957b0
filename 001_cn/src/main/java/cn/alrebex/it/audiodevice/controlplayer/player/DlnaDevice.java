/*
 * A platinum Device subclass that adds one integer status, which stays -1 until setDeviceStatus
 * stores another value.
 */
package cn.alrebex.it.audiodevice.controlplayer.player;

import cn.alrebex.it.platinum.Device;
import cn.alrebex.it.platinum.UPnP;

public class DlnaDevice extends Device {
    int DeviceStatus = -1;
    public DlnaDevice(UPnP parent, String uuid) {
        super(parent, uuid);
    }

    /**
     * 获取设备状态
     */

    public int getDeviceStatus() {
        return DeviceStatus;
    }

    public void setDeviceStatus(int deviceStatus) {
        DeviceStatus = deviceStatus;
    }

}
