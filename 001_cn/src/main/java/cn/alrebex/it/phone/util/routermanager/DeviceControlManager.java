/*
 * Exposes device switching and status checks as an ARouter provider at "/device/provider/control".
 * Switching calls go to MarshallDeviceUtil and status calls go to DeviceUtil.
 */
package cn.alrebex.it.phone.util.routermanager;

import android.content.Context;

import cn.alrebex.it.hddevicesdk.proxy.IDeviceControlManager;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.util.device.DeviceUtil;
import cn.alrebex.it.phone.util.MarshallDeviceUtil;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 设备控制管理类
 **/
@Route(path = "/device/provider/control")
public class DeviceControlManager implements IDeviceControlManager {
    /**
     * Nothing is set up here; the other methods call static helpers directly and do not depend on
     * this.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public void toggle(RoomDevice mDevice, boolean status) {
        MarshallDeviceUtil.closeOrOpen(mDevice, status);
    }

    /**
     * This overload passes no target status, so MarshallDeviceUtil picks the resulting state.
     */
    @Override
    public void toggle(RoomDevice mDevice) {
        MarshallDeviceUtil.closeOrOpen(mDevice);
    }

    @Override
    public boolean hasSwitch(RoomDevice mDevice) {
        return MarshallDeviceUtil.hasSwitch(mDevice);
    }

    @Override
    public boolean isOpen(RoomDevice roomDevice) {
        return DeviceUtil.isOpen(roomDevice);
    }

    @Override
    public boolean isOnline(RoomDevice roomDevice) {
        // Online is the negation of DeviceUtil.deviceOffline, so a device that helper does not
        // flag as offline counts as online.
        return !DeviceUtil.deviceOffline(roomDevice);
    }
}
