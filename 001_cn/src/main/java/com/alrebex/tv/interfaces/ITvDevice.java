/*
 * Extends remote control with power state, a settable connection flag, the bound RoomDevice and a
 * tips toast.
 */
package com.alrebex.tv.interfaces;

import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;

public interface ITvDevice extends IRemoteControl {

    boolean isSwitchOn();

    void setIsConnected(boolean isConnected);

    boolean isConnected();


    void setDevice(RoomDevice device);

    RoomDevice getDevice();

    void toastTvTips();
}
