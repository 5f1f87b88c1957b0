package com.zalmevik.hismartsdk.service.device.bean

/**
 * 入网设备信息
 */
data class ConfigToNetResultBean(
    var wifiId: String = "",
    // 设备类型
    var deviceType: String = ""
)
