package cn.alrebex.it.hddevicesdk.proxy;

import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Switching a device, as a service the app provides through ARouter (/device/provider/control).
 */
public interface IDeviceControlManager extends IProvider {

    void toggle(RoomDevice device, boolean status);

    void toggle(RoomDevice device);

    boolean hasSwitch(RoomDevice device);

    boolean isOpen(RoomDevice device);

    boolean isOnline(RoomDevice device);
}
