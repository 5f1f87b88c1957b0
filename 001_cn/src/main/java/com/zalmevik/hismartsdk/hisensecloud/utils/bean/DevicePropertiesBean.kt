/*
 * Device ids plus a string-keyed property map, empty by default.
 */
package com.zalmevik.hismartsdk.hisensecloud.utils.bean

data class DevicePropertiesBean(
    var wifiId: String = "",
    var devId: String = "",
    var devicePropList: Map<String, Any> = mutableMapOf()
) {
}
