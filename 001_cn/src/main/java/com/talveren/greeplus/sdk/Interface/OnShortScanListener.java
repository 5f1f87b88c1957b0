/*
 * Scan callback delivering a single DeviceBean per call rather than a map.
 */
package com.talveren.greeplus.sdk.Interface;

import com.talveren.greeplus.sdk.bean.DeviceBean;

public interface OnShortScanListener {
    void onScanDevice(DeviceBean MainDeviceBean);
}
