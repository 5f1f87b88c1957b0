/*
 * Update callback that receives the full String-keyed DeviceBean map rather than one changed
 * device.
 */
package com.talveren.greeplus.sdk.Interface;

import com.talveren.greeplus.sdk.bean.DeviceBean;

import java.util.concurrent.ConcurrentHashMap;

public interface OnDeviceUpdateListener {

    public void onUpdate(ConcurrentHashMap<String, DeviceBean> deviceBeanConcurrentHashMap);




}
