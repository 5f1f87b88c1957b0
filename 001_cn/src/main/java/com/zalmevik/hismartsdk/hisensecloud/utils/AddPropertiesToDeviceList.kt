/*
 * Returns a function that attaches success and failure blocks to a properties Callback, and both
 * blocks pass the same mutable device list to callback. On success, each device first receives the
 * devicePropList of its matching entry. On failure the list is passed on untouched.
 */
package com.zalmevik.hismartsdk.hisensecloud.utils

import android.util.Log
import com.zalmevik.hismartsdk.hisensecloud.utils.bean.DevicePropertiesBean
import com.zalmevik.hismartsdk.service.Callback
import com.zalmevik.hismartsdk.service.device.bean.DeviceBean

@Suppress("FunctionName")
internal fun addPropertiesToDeviceList(
    deviceList: MutableList<DeviceBean>,
    callback: (MutableList<DeviceBean>) -> Unit
) = fun(getDeviceListProperties: Callback<List<DevicePropertiesBean>>) {
    getDeviceListProperties.success {
        run {
            Log.e(
                DeviceServiceUtil.TAG, " [addPropertiesToDeviceList] success:$it"
            )
            val devicePropertiesList = it
            deviceList.forEach { deviceBean ->
                for (element in devicePropertiesList) {
                    // The nested scan costs devices times entries. A device matched by several
                    // entries keeps the devicePropList of the last one.
                    if (element.wifiId == deviceBean.wifiId && element.devId == deviceBean.devId)
                        deviceBean.devicePropList = element.devicePropList
                }
            }
            callback.invoke(deviceList)
        }
    }
    getDeviceListProperties.failure {
        Log.e(
            DeviceServiceUtil.TAG, " [addPropertiesToDeviceList] fail:$it"
        )
        callback.invoke(deviceList)
    }
}
