/*
 * Gives process-wide access to one device manager and one plugin manager through a lazily created
 * singleton. The nested holder class creates all three objects together on first access, and every
 * getter returns those same objects.
 */
package com.talveren.greeplus.sdk.corelib;

import com.talveren.greeplus.sdk.Interface.IDeviceManager;
import com.talveren.greeplus.sdk.Interface.IPluginsManger;

public class CoreLib {


    /**
     * The JVM initializes this holder only when one of the getters first reads it, and class
     * initialization runs once, so the objects are created lazily and once per process without
     * explicit locking.
     */
    private static class CoreLibHolder {
        static final IDeviceManager deviceManager = new DeviceManager();

        static final PluginsManager pluginsManager = new PluginsManager();

        static final CoreLib instance = new CoreLib();

    }

    public static CoreLib getInstance() {
        return CoreLibHolder.instance;
    }

    //CoreLib的实例除了第一次会进行创建以外，其他时候都是直接返回
    private CoreLib()
    {

    }


    public IDeviceManager getDeviceLibInstance()
    {
        return CoreLibHolder.deviceManager;
    }

    /**
     * 获取设备解析插件管理器
     */
   public IPluginsManger getPluginsManger()
    {
        return CoreLibHolder.pluginsManager;
    }
}
