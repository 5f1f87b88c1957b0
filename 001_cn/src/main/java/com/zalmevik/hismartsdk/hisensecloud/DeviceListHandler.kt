/*
 * Adds net status to devices fetched from the network, replaces the shared cached device list with
 * the result, then passes it to the loader's callback.
 */
package com.zalmevik.hismartsdk.hisensecloud

import com.zalmevik.hismartsdk.hisensecloud.utils.DeviceServiceUtil
import com.zalmevik.hismartsdk.service.device.bean.DeviceBean

internal class DeviceListHandler(private val loader: DeviceListLoader) :
    (List<DeviceBean>) -> Unit {
    override fun invoke(netDevices: List<DeviceBean>) {
        DeviceServiceUtil.addNetStatusToDeviceList(netDevices) {
            // The cache is refreshed before the callback runs, so readers of deviceList see new
            // data.
            DeviceServiceUtil.deviceList.apply {
                clear()
                addAll(it)
            }
            loader.outer.cb.onSuccess?.invoke(it)
        }
    }

}
