/*
 * Sets up the request that binds a device to a Wi-Fi module under a nickname. When invoked with an
 * Http object, it sets the bind URL and three parameters, then passes the outcome to the callback.
 */
package com.zalmevik.hismartsdk.hisensecloud

import com.zalmevik.hismartsdk.hisensecloud.utils.http.Http
import com.zalmevik.hismartsdk.hisensecloud.utils.http.UrlInternal
import com.zalmevik.hismartsdk.service.Callback

internal class BindDeviceBuilder(
    private val wifiId: String,
    private val devId: String,
    private val deviceNickName: String,
    private val cb: Callback<Unit>
) : (Http) -> Unit {
    override fun invoke(http: Http) {
        http.url = UrlInternal.BIND_DEVICE
        // isPost is not touched here, so the request keeps whatever default Http has.
        val paramsMap = hashMapOf(
            "wifiId" to wifiId,
            "deviceId" to devId,
            "deviceNickName" to deviceNickName
        )
        http.paramsMap = paramsMap
        // The response body is ignored; success reports only Unit.
        http.success {
            cb.onSuccess?.invoke(Unit)
        }
        http.fail {
            cb.onFailure?.invoke(it)
        }
    }
}
