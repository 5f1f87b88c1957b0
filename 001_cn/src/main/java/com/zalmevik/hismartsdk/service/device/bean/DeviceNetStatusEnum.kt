/*
 * Two network states, each paired with a string flag code.
 */
package com.zalmevik.hismartsdk.service.device.bean

enum class DeviceNetStatusEnum(var flag: String) {
    ONLINE("1"),
    OFFLINE("2")
}
