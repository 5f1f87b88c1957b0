/*
 * Fills a Http request for the device-update endpoint with the wifi id, device id and nickname,
 * and reports success as Unit and failure unchanged to the given Callback. As a (Http) -> Unit, an
 * instance can be passed wherever such a request block is expected.
 */
package com.zalmevik.hismartsdk.hisensecloud

import com.zalmevik.hismartsdk.hisensecloud.utils.http.Http
import com.zalmevik.hismartsdk.hisensecloud.utils.http.UrlInternal
import com.zalmevik.hismartsdk.service.Callback

internal class UpdateDeviceRequest(private val wifiId: String, private val devId: String, private val deviceNickName:String, private val cb: Callback<Unit>) :
    (Http) -> Unit {
    override fun invoke(httpRequest: Http) {
        httpRequest.apply {
            url = UrlInternal.UPDATE_DEVICE
            paramsMap = hashMapOf("wifiId" to wifiId, "deviceId" to devId, "deviceNickName" to deviceNickName)
            success { cb.onSuccess?.invoke(Unit) }
            fail { cb.onFailure?.invoke(it) }
        }
    }
}
