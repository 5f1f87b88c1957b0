/*
 * Receives device online callbacks from the native layer, has DeviceServiceUtil collect its data,
 * and then reports any collected config results through the stored configCallback.
 */
package com.zalmevik.hismartsdk.hisensecloud.utils

import android.util.Log
import com.zalmevik.hismartsdk.service.Callback
import com.ixtero.easylink.localjni.DevCallBack

object DevCallBackListener : DevCallBack {
    override fun devCb(wifiId: String?, online: Boolean) {
        Log.e(DeviceServiceUtil.TAG, "[DevCallBack] wifiId=$wifiId  online=$online")
        DeviceServiceUtil.collectTotalData()
        // An empty result list reports nothing. When there are results, configCallback must
        // already be set, or the !! throws.
        if (DeviceServiceUtil.configToNetResultList.isNotEmpty()) {
            Log.e(DeviceServiceUtil.TAG, "检测到数据，回调${DeviceServiceUtil.configToNetResultList}")
            // Build the registered callback and hand the collected results to its success handler
            Callback.create(DeviceServiceUtil.configCallback!!).onSuccess?.invoke(DeviceServiceUtil.configToNetResultList)
        }
    }
}
