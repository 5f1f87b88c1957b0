/*
 * Sets up the request that removes a device from a room, sending wifiId, deviceId and roomId,
 * mapping success to Unit and passing failures to the callback.
 */
package com.zalmevik.hismartsdk.hisensecloud

import com.zalmevik.hismartsdk.hisensecloud.utils.http.Http
import com.zalmevik.hismartsdk.hisensecloud.utils.http.UrlInternal
import com.zalmevik.hismartsdk.service.Callback

internal class DelDeviceFromRoomBuilder(
    private val wifiId: String,
    private val devId: String,
    private val roomId: String,
    private val cb: Callback<Unit>
) : (Http) -> Unit {
    override fun invoke(http: Http) {
        http.url = UrlInternal.DEL_DEVICE_FROM_ROOM
        // devId is sent under the key deviceId.
        val paramsMap = hashMapOf(
            "wifiId" to wifiId,
            "deviceId" to devId,
            "roomId" to roomId
        )
        http.paramsMap = paramsMap
        http.success {
            cb.onSuccess?.invoke(Unit)
        }
        http.fail {
            cb.onFailure?.invoke(it)
        }
    }
}
