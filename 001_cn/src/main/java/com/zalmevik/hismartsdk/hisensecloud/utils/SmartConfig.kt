package com.zalmevik.hismartsdk.hisensecloud.utils

import android.util.Log
import com.ixtero.easylink.localjni.HiConnect
import kotlinx.coroutines.delay

/**
 * Runs HiConnect.smartConfig up to five times and stops at the first result other than -1. Each
 * failed try calls smartStop and suspends four seconds, so five failures spend twenty seconds
 * waiting.
 */
suspend fun smartConfig(
    bssid: String,
    password: String,
    softApType: Int
) {
    for (n in 1..5) {
        Log.e(
            DeviceServiceUtil.TAG,
            "[smartConfig]bssid:" + bssid + "  password:******" + " softApType:" + softApType
        )
        // The lengths passed are String.length, counted in UTF-16 units, not bytes.
        val ret = HiConnect.smartConfig(softApType, bssid, bssid.length, password, password.length)
        Log.e(DeviceServiceUtil.TAG, "[smartConfig] ret:" + ret)
        if (ret != -1) {
            Log.e(DeviceServiceUtil.TAG, "[smartConfig] configtonet success")
            break
        }
        Log.e(DeviceServiceUtil.TAG, "[smartConfig] configtonet fail")
        HiConnect.smartStop()
        delay(4000)
    }
}
