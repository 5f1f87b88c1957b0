/*
 * Scan callback receiving the String-keyed DeviceBean map, plus a separate no-argument notice for
 * token failure.
 */
package com.talveren.greeplus.sdk.Interface;

import com.talveren.greeplus.sdk.bean.DeviceBean;

import java.util.concurrent.ConcurrentHashMap;

public interface OnScanDeviceListener {

    public void OnScanDevice(ConcurrentHashMap<String, DeviceBean> deviceBeanConcurrentHashMap);

    public void OnTokenFailed();


}
