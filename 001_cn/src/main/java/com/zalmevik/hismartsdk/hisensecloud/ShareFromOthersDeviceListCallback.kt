/*
 * Forwards the shared-device list unchanged to the success callback held at owner.request.cb; this
 * class never reports a failure.
 */
package com.zalmevik.hismartsdk.hisensecloud

import com.zalmevik.hismartsdk.service.device.bean.ShareDevice

internal class ShareFromOthersDeviceListCallback(private val owner: ShareFromOthersDeviceListHandler)
    : (List<ShareDevice>) -> Unit {
    override fun invoke(list: List<ShareDevice>) {
        owner.request.cb.onSuccess?.invoke(list)
    }
}
