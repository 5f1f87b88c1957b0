/*
 * Mutable record of a device's wifiId and devId with its net status, which stays OFFLINE until
 * set.
 */
package com.zalmevik.hismartsdk.hisensecloud.utils.bean

import com.zalmevik.hismartsdk.service.device.bean.DeviceNetStatusEnum

data class DeviceNetStatusBean(
    var wifiId: String = "",
    var devId: String = "",
    var deviceNetStatus: DeviceNetStatusEnum = DeviceNetStatusEnum.OFFLINE
) {
}
