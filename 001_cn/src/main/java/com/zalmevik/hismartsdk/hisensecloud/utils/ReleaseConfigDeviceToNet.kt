/*
 * Returns DeviceServiceUtil to its idle state after network configuration by clearing the wifi
 * flags, the soft-AP receiver, every timer and the registered callbacks, then restoring wifi.
 */
package com.zalmevik.hismartsdk.hisensecloud.utils

//关闭定时器、释放接口，释放资源
fun releaseConfigDeviceToNet() {
    DeviceServiceUtil.stopStack()
    DeviceServiceUtil.connectDeviceWifiNum = 0
    DeviceServiceUtil.deviceWifiConnected = false

    DeviceServiceUtil.mNetWorkSoftApReceiver?.let {
        // If a receiver is set while mContext is null, the !! throws before any timer below is
        // cancelled.
        DeviceServiceUtil.mContext!!.unregisterReceiver(it)
    }

    // Clearing the field makes a second call skip unregisterReceiver, which throws for a receiver
    // that is not registered.
    DeviceServiceUtil.mNetWorkSoftApReceiver = null

    DeviceServiceUtil.timerFastLinkConfig?.cancel()
    DeviceServiceUtil.timerFastLinkConfig = null

    DeviceServiceUtil.timerFastLink?.cancel()
    DeviceServiceUtil.timerFastLink = null

    DeviceServiceUtil.timerSoftap?.cancel()
    DeviceServiceUtil.timerSoftap = null

    DeviceServiceUtil.timeTask?.cancel()

    DeviceServiceUtil.unregisterDevCallback()
    DeviceServiceUtil.unregisterStatusCallback()

    DeviceServiceUtil.resumeWifi()
}
