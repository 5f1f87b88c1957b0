/*
 * Sends an unbind request for one device, keyed by its wifi and device ids, and reports Unit on
 * success or the failure value.
 */
package com.zalmevik.hismartsdk.hisensecloud

import com.zalmevik.hismartsdk.hisensecloud.utils.http.Http
import com.zalmevik.hismartsdk.hisensecloud.utils.http.UrlInternal
import com.zalmevik.hismartsdk.service.Callback

class UnbindDeviceRequest(
    private val wifiId: String,
    private val devId: String,
    private val cb: Callback<Unit>
) : (Http) -> Unit {

    override fun invoke(http: Http) {
        http.url = UrlInternal.UNBIND_DEVICE
        // The keys are camel-cased here, unlike the lowercase keys that SendControlPropsRequest
        // sends.
        http.paramsMap = hashMapOf("wifiId" to wifiId, "deviceId" to devId)
        http.success {
            cb.onSuccess?.invoke(Unit)
        }
        http.fail {
            cb.onFailure?.invoke(it)
        }
    }

}
