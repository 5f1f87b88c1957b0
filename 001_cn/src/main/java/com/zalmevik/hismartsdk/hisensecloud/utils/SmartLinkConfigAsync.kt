/*
 * Logs the SSIDs, then runs the stack start, fast-link start and data collection in that order,
 * reporting the collected results as success through the stored config callback.
 */
package com.zalmevik.hismartsdk.hisensecloud.utils

import android.util.Log
import com.zalmevik.hismartsdk.service.Callback

internal suspend fun DeviceServiceUtil.smartLinkConfigAsync() {
    Log.e(
        TAG,
        "timerFastLinkConfig async--wifiSsidBefore: $wifiSsidBefore, wifiSsid: $wifiSsid"
    )
    startStack()
    startFastLinkConfig()
    collectTotalData()
    // An empty list reports nothing; otherwise configCallback must be non-null or !! throws.
    if (configToNetResultList.isNotEmpty()) {
        Log.e(
            TAG,
            "startSmartLinkConfig--检测到数据，回调${configToNetResultList.toString()}"
        )
        Callback.create(configCallback!!).onSuccess?.invoke(configToNetResultList)
    }
}
