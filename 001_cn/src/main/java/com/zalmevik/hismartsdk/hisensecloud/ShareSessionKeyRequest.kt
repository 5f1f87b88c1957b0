/*
 * Asks the cloud, by GET, for the session key of one device, given its wifi and device ids, and
 * passes the key string to the callback.
 */
package com.zalmevik.hismartsdk.hisensecloud

import com.zalmevik.hismartsdk.hisensecloud.utils.http.Http
import com.zalmevik.hismartsdk.hisensecloud.utils.http.UrlInternal
import com.zalmevik.hismartsdk.service.Callback
import org.json.JSONObject

class ShareSessionKeyRequest(
    private val wifiId: String,
    private val devId: String,
    private val cb: Callback<String>
) : (Http) -> Unit {

    override fun invoke(http: Http) {
        http.url = UrlInternal.GET_DEVICE_QRCODE_SESSION_KEY
        http.paramsMap = hashMapOf("wifiId" to wifiId, "deviceId" to devId)
        http.post = false
        http.success {
            // optString gives an empty string when sessionKey is absent, but a missing response
            // object throws here, with no catch.
            cb.onSuccess?.invoke(
                JSONObject(it).getJSONObject("response").optString("sessionKey")
            )
        }
        http.fail {
            cb.onFailure?.invoke(it)
        }
    }
}
