/*
 * Prepares an Http call that pushes control properties to one device: the property map becomes a
 * JSON object sent as "properties" next to the wifi and device ids, and the result is passed to
 * the callback.
 */
package com.zalmevik.hismartsdk.hisensecloud

import com.zalmevik.hismartsdk.hisensecloud.utils.http.Http
import com.zalmevik.hismartsdk.hisensecloud.utils.http.UrlInternal
import com.zalmevik.hismartsdk.service.Callback
import org.json.JSONObject

class SendControlPropsRequest(
    private val deviceProps: Map<String, Any>,
    private val wifiId: String,
    private val devId: String,
    private val cb: Callback<Unit>
) : (Http) -> Unit {

    override fun invoke(http: Http) {
        http.url = UrlInternal.SEND_CONTROL_PROPS
        val jsonObject = JSONObject()
        // The map is copied one entry at a time, so each value goes to JSONObject.put unchanged.
        deviceProps.keys.forEach { jsonObject.put(it, deviceProps[it]) }
        http.paramsMap = hashMapOf(
            "wifiid" to wifiId,
            "deviceid" to devId,
            "properties" to jsonObject
        )
        http.success {
            cb.onSuccess?.invoke(Unit)
        }
        http.fail {
            cb.onFailure?.invoke(it)
        }
    }
}
