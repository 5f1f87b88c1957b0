/*
 * Adapts a device-list callback: on success, the devices whose roomId is "-1" are appended to
 * resultList, and that same list goes to cb; failures pass through unchanged.
 */
package com.zalmevik.hismartsdk.hisensecloud

import com.zalmevik.hismartsdk.service.Callback
import com.zalmevik.hismartsdk.service.device.bean.DeviceBean

internal class NotInRoomDeviceListRequest(
    private val resultList: MutableList<DeviceBean>,
    private val cb: Callback<List<DeviceBean>>
) : (Callback<List<DeviceBean>>) -> Unit {

    override fun invoke(getDeviceList: Callback<List<DeviceBean>>) {
        getDeviceList.success {
            // A roomId of "-1" marks a device that is not assigned to any room
            for (i in it) {
                if (i.roomId == "-1") {
                    // resultList is not cleared first, so any entries already in it stay ahead of
                    // the new ones.
                    resultList.add(i)
                }
            }
            cb.onSuccess?.invoke(resultList)
        }

        getDeviceList.failure {
            cb.onFailure?.invoke(it)
        }
    }
}
