/*
 * Timer task that calls DeviceServiceUtil.addNetwork each time it runs.
 */
package com.zalmevik.hismartsdk.hisensecloud.utils

import java.util.TimerTask

internal class SoftApTimerTask : TimerTask() {
    override fun run() {
        DeviceServiceUtil.addNetwork()
    }

}
