/*
 * Waits one minute, then collects data and releases the config resources, and finally reports
 * either the result list or a no-device failure to the config callback.
 */
package com.zalmevik.hismartsdk.hisensecloud.utils

import android.util.Log
import com.zalmevik.hismartsdk.service.Callback
import com.zalmevik.hismartsdk.service.FailureBean
import com.zalmevik.hismartsdk.service.device.bean.ConfigToNetResultBean
import kotlinx.coroutines.delay

internal suspend fun DeviceServiceUtil.smartLinkConfigDelayedCheck(): Int {
    Log.e(TAG, "timerFastLink async")
    // 60 * 1000 = 60000 ms; delay suspends the coroutine without blocking its thread and can be
    // cancelled.
    delay(60 * 1000)//延迟一分钟
    Log.e(TAG, "timerFastLink async delay")
    collectTotalData()
    // Release runs before the list is checked, so it happens on both the success and the failure
    // path.
    releaseConfigDeviceToNet()
    if (configToNetResultList.isNotEmpty()) {
        Log.e(TAG, "60s后快联 检测到 数据，结束" + configToNetResultList.toString())
        // A "finish" bean is appended after the collected results before the list is delivered.
        configToNetResultList.add(ConfigToNetResultBean("finish"))
        Callback.create(configCallback!!).onSuccess?.invoke(configToNetResultList)
    } else {
        Log.e(TAG, "60s后快联 没有 检测到数据")
        Callback.create(configCallback!!).onFailure?.invoke(FailureBean.CONFIG_NET_NO_DEVICE_ERROR)
    }
    // The returned Int is only the value Log.e gives back.
    return Log.e(TAG, "快联 结束")
}
