/*
 * Creates a device object for a parent type id. It looks up the class name in
 * RemoteDeviceConfig.getClassName and instantiates that class through its public no-argument
 * constructor. An unmapped id or any failure gives null, so callers must check the result.
 */
package cn.alrebex.it.phone.base.plugin;

import android.text.TextUtils;

import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.plugin.device.external.IPluginDevice;

/**
 * 设备工厂类
 */

public class RemoteDeviceFactory {
    private static final String TAG = RemoteDeviceFactory.class.getSimpleName();

    /**
     * 获取设备
     */
    public static IPluginDevice getDevice(int parentTypeId, int TypeId){
        IPluginDevice device = null;
        String className = RemoteDeviceConfig.getClassName(parentTypeId, TypeId);
        // Covers the null that getClassName returns for ids it does not list.
        if(!TextUtils.isEmpty(className)){
            try{
                Class clazz = Class.forName(className);
                Object object = clazz.newInstance();
                device = (IPluginDevice) object;
            }catch (Exception e){
                // Catching Exception also covers a class that is not packaged, one with no usable
                // no-argument constructor, and one that does not implement IPluginDevice; each is
                // logged and leaves device null.
                BHLog.e(TAG, "Exception:" + e.toString());
            }
        }

        return device;
    }
}
