/*
 * Decides whether to retry joining the device hotspot when the phone is on some other network.
 */
package com.zalmevik.hismartsdk.hisensecloud.utils

import android.util.Log

internal fun softApCheckConnection(connectedSsid: String) {
    DeviceServiceUtil
        .apply {
            Log.e(TAG, "[NetWorkSoftApReceiver] 当前网络不是设备热点 connectedSsid:$connectedSsid ")
            // The timer starts only when all three conditions hold. Nothing here increments
            // connectDeviceWifiNum.
            if (getLocalWifiSsid() != deviceSsid && !isDeviceWifiConnected && connectDeviceWifiNum < 5) {
                startTimerSoftAp()
            } else {
                Log.e(
                    TAG,
                    "已经连上设备热点或到达5次限制, connectDeviceWifiNum: $connectDeviceWifiNum, return@async----"
                )

            }
        }
}
