/*
 * Handles device status reports: once a report carries wifiId "softap_config", it unregisters
 * itself and the soft AP network receiver, then connects to the target Wi-Fi.
 */
package com.zalmevik.hismartsdk.hisensecloud.utils

import android.util.Log
import com.ixtero.easylink.localjni.DevStateRaw
import com.ixtero.easylink.localjni.StatusCallBack

internal object SoftApStatusCallBack : StatusCallBack {
    override fun statusCb(rawData: DevStateRaw) {
        Log.e(DeviceServiceUtil.TAG, "[StatusCallBack] rawData=" + rawData)
        // Reports with any other wifiId are only logged.
        if (rawData.wifiId == "softap_config") {
            Log.e(DeviceServiceUtil.TAG, "[StatusCallBack]softap配置成功：开始切换到目标网络等待设备上线")
            DeviceServiceUtil.unregisterStatusCallback()
            // Nulling the field after unregistering makes a repeated report skip this step;
            // mContext must be non-null here.
            if (DeviceServiceUtil.mNetWorkSoftApReceiver != null) {
                DeviceServiceUtil.mContext!!.unregisterReceiver(DeviceServiceUtil.mNetWorkSoftApReceiver)
                DeviceServiceUtil.mNetWorkSoftApReceiver = null
            }
            DeviceServiceUtil.connectTargetWifi()
        }

    }

}
