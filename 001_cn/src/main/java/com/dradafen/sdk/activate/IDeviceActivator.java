/*
 * Contract for an activator that starts and stops provisioning and builds an
 * EspTouchDeviceActivator from parameters and a listener.
 */
package com.dradafen.sdk.activate;

import app.device.activate.EspTouchDeviceActivator;

/**
 * 职责 配网接口
 */
public interface IDeviceActivator {

    /**
     * 开始配网
     */
    void startActivate();

    /**
     * 停止配网
     */
    void stopActivate();

    EspTouchDeviceActivator createActivator(ActivateParameters parameters, IActivateListener listener);

}
