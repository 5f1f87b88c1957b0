/*
 * Returns a function that attaches success and failure blocks to a properties Callback. The
 * success block copies each matching entry's devicePropList into shareDevicePropList. The failure
 * block leaves the list as it is, and both blocks then pass the same list to callback.
 */
package com.zalmevik.hismartsdk.hisensecloud.utils

import android.util.Log
import com.zalmevik.hismartsdk.hisensecloud.utils.bean.DevicePropertiesBean
import com.zalmevik.hismartsdk.service.Callback
import com.zalmevik.hismartsdk.service.device.bean.ShareDevice

@Suppress("FunctionName")
internal fun addPropertiesToShareDeviceList(
    shareDeviceList: MutableList<ShareDevice>,
    callback: (MutableList<ShareDevice>) -> Unit
) = fun(getDeviceListProperties: Callback<List<DevicePropertiesBean>>) {
    getDeviceListProperties.success {
        run {
            Log.e(
                DeviceServiceUtil.TAG, " [addPropertiesToShareDeviceList] success:$it"
            )
            val devicePropertiesList = it
            shareDeviceList.forEach { deviceBean ->
                for (element in devicePropertiesList) {
                    // Shared devices are matched on shareDeviceWifiId and shareDeviceId rather
                    // than wifiId and devId. When several entries match, the last one wins.
                    if (element.wifiId == deviceBean.shareDeviceWifiId && element.devId == deviceBean.shareDeviceId)
                        deviceBean.shareDevicePropList = element.devicePropList
                }
            }
            callback.invoke(shareDeviceList)
        }

    }
    getDeviceListProperties.failure {
        Log.e(
            DeviceServiceUtil.TAG, " [addPropertiesToShareDeviceList] fail:$it"
        )
        callback.invoke(shareDeviceList)
    }
}
