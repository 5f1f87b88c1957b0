/*
 * Follows the same one-minute check as fast link for soft AP: it collects data and releases
 * resources, then reports the results with a trailing finish entry, or a no-device failure when
 * the list is empty.
 */
package com.zalmevik.hismartsdk.hisensecloud.utils

import android.util.Log
import com.zalmevik.hismartsdk.service.Callback
import com.zalmevik.hismartsdk.service.FailureBean
import com.zalmevik.hismartsdk.service.device.bean.ConfigToNetResultBean
import kotlinx.coroutines.delay

internal suspend fun DeviceServiceUtil.softapConfigDelayedCheck(): Int {
    delay(60 * 1000)//延迟一分钟
    collectTotalData()
    // Release comes before the emptiness check, so both outcomes run it.
    releaseConfigDeviceToNet()
    if (configToNetResultList.isNotEmpty()) {
        Log.e(TAG, "1分钟后softap 检测到 数据，" + configToNetResultList.toString())
        configToNetResultList.add(ConfigToNetResultBean("finish"))
        Callback.create(configCallback!!).onSuccess?.invoke(configToNetResultList)
    } else {
        Log.e(TAG, "1分钟后softap 没有 检测到数据，返回")
        Callback.create(configCallback!!)
            .onFailure?.invoke(FailureBean.CONFIG_NET_NO_DEVICE_ERROR)
    }
    return Log.e(TAG, "softap 结束")
}
