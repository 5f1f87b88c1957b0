/*
 * Activation plugin: configure registers this instance in Plugin's service map under
 * ActivatorPlugin.class, where SYSdk looks it up. Every instance hands out the same static
 * EspActivator.
 */
package com.dradafen.sdk.activate;

import android.app.Application;

import app.smart.sdk.activate.EspActivator;
import app.smart.sdk.activate.Plugin.Plugin2;

/**
 * 职责 配网插件
 */
public class ActivatorPlugin extends Plugin2 {
    public final static IDeviceActivator mDeviceActivator = new EspActivator();

    public IDeviceActivator getDeviceActivator() {
        return mDeviceActivator;
    }

    @Override
    public void configure() {
        registerService(ActivatorPlugin.class, this);
    }

    @Override
    public void initApplication(Application context) {

    }

}
