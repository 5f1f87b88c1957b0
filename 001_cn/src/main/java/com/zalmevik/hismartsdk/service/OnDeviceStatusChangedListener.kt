/*
 * Holds optional handlers for a device's network state and property values, each called with
 * device code and tenant id; create applies a builder block to a new instance.
 */
package com.zalmevik.hismartsdk.service

import com.zalmevik.hismartsdk.service.device.bean.DeviceNetStatusEnum

class OnDeviceStatusChangedListener {
    var onNetStatusChanged: ((deviceCode: String, tenantId: String, state: DeviceNetStatusEnum) -> Unit)? =
        null

    var onPropertyStatusChanged: ((deviceCode: String, tenantId: String, properties: Map<String, Any>) -> Unit)? =
        null

    /**
     * Shares the property's name; a call with a trailing lambda reaches this function and replaces
     * any earlier handler.
     */
    fun onNetStatusChanged(callback: (deviceCode: String, tenantId: String, state: DeviceNetStatusEnum) -> Unit) {
        this.onNetStatusChanged = callback
    }

    fun onPropertyStatusChanged(callback: (deviceCode: String, tenantId: String, properties: Map<String, Any>) -> Unit) {
        this.onPropertyStatusChanged = callback
    }

    companion object {
        inline fun create(init: OnDeviceStatusChangedListener.() -> Unit): OnDeviceStatusChangedListener {
            val callback = OnDeviceStatusChangedListener()
            init(callback)
            return callback
        }
    }
}
