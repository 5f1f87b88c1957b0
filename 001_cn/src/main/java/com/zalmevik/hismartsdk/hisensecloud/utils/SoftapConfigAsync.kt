/*
 * Calls addNetwork once right away, then starts the soft AP timer.
 */
package com.zalmevik.hismartsdk.hisensecloud.utils

import android.util.Log

internal suspend fun DeviceServiceUtil.softapConfigAsync() {
    Log.e(TAG, "startSoftapConfig--async--")
    addNetwork()
    startTimerSoftAp()
}
