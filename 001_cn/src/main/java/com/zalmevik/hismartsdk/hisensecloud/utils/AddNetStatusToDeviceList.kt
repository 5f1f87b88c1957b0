/*
 * Returns a function that attaches success and failure blocks to a network-status Callback, and
 * both blocks hand the device list to callback. On success, statuses are first copied onto the
 * matching devices. On failure the list goes on unchanged.
 */
package com.zalmevik.hismartsdk.hisensecloud.utils

import android.util.Log
import com.zalmevik.hismartsdk.hisensecloud.utils.bean.DeviceNetStatusBean
import com.zalmevik.hismartsdk.service.Callback
import com.zalmevik.hismartsdk.service.device.bean.DeviceBean

@Suppress("FunctionName")
internal fun addNetStatusToDeviceList(
    deviceList: MutableList<DeviceBean>,
    callback: (MutableList<DeviceBean>) -> Unit
) = fun(getDeviceListNetStatus: Callback<List<DeviceNetStatusBean>>) {
    getDeviceListNetStatus.success {
        Log.e(
            DeviceServiceUtil.TAG, " [addNetStatusToDeviceList] success:$it"
        )

        val deviceNetStatusList = it
        deviceList.forEach { deviceBean ->
            for (element in deviceNetStatusList) {
                // A match needs both wifiId and devId to be equal. If several entries match, the
                // last one wins, and devices with no match keep their old status.
                if (element.wifiId == deviceBean.wifiId && element.devId == deviceBean.devId)
                    deviceBean.deviceNetStatus = element.deviceNetStatus
            }
        }
        callback.invoke(deviceList)
    }
    getDeviceListNetStatus.failure {
        Log.e(
            DeviceServiceUtil.TAG, " [addNetStatusToDeviceList] fail:$it"
        )
        callback.invoke(deviceList)
    }
}
