/*
 * A serializable request base whose public fields are filled at construction with the OS name, app
 * version, SDK-based OS version, manufacturer and a device id. Subclasses inherit all five.
 */
package com.alrebex.iot.base.req;

import cn.alrebex.it.hdtoolkits.app.AppInfoUtils;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.hdtoolkits.system.DeviceUtils;

import java.io.Serializable;

public class BaseReqBean implements Serializable {
    public String os_type = "Android";
    public String app_version = AppInfoUtils.getAppInfo(AppTrace.getContext()).getVersionName();
    /**
     * For example, SDK version 28 gives android_28.
     */
    public String os_version = "android_" + DeviceUtils.getSDKVersion();
    public String hardware_version = DeviceUtils.getManufacturer();
    public String app_uuid = DeviceUtils.getUniqueId(AppTrace.getContext());
}
