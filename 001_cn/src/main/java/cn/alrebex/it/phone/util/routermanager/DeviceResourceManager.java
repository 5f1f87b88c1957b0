/*
 * Supplies status text and device icons through an ARouter provider at
 * "/device/provider/resource". Each request is passed to DeviceStatusUtil.
 */
package cn.alrebex.it.phone.util.routermanager;

import android.content.Context;
import android.widget.TextView;

import cn.alrebex.it.hddevicesdk.proxy.IDeviceResourceManager;
import cn.alrebex.it.hdhome.base.utils.DeviceStatusUtil;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.util.device.DeviceUtil;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/device/provider/resource")
public class DeviceResourceManager implements IDeviceResourceManager {
    /**
     * Nothing is set up here; the other methods call static helpers directly.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public void setOnLineStatus(TextView mTv, RoomDevice roomDevice) {
        // The text is chosen from the device together with its on/off state as read by
        // DeviceUtil.isOpen.
        DeviceStatusUtil.setTextStatus(mTv, roomDevice, DeviceUtil.isOpen(roomDevice));
    }

    @Override
    public int getOfflineIcon(RoomDevice roomDevice) {
        // Both icon getters return the same getAllDeviceIcon result, so the icon does not depend
        // on which getter is called.
        return DeviceStatusUtil.getAllDeviceIcon(roomDevice);
    }

    @Override
    public int getOnlineIcon(RoomDevice roomDevice) {
        return DeviceStatusUtil.getAllDeviceIcon(roomDevice);
    }
}
