/*
 * Mutable pair of wifiId and devId, both empty until assigned.
 */
package com.zalmevik.hismartsdk.hisensecloud.utils.bean

data class DeviceIdBean(
    var wifiId: String = "",
    var devId: String = ""
) {
}
