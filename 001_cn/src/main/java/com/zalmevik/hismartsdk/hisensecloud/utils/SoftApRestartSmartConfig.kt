/*
 * Restarts the native stack, waits five seconds, then re-registers the status callback and reruns
 * smartConfig with the stored BSSID and password.
 */
package com.zalmevik.hismartsdk.hisensecloud.utils

import kotlinx.coroutines.delay

internal suspend fun softApRestartSmartConfig() {
    DeviceServiceUtil.stopStack()
    DeviceServiceUtil.startStack()

    // This must run in a coroutine, where delay suspends without blocking the thread.
    delay(5 * 1000L)
    DeviceServiceUtil.registerStatusCallback()
    DeviceServiceUtil.smartConfig(DeviceServiceUtil.wifiBSsid, DeviceServiceUtil.password, 1)
}
