/*
 * Sets up a bulk delete of device shares. The share ids go into a JSON body as integers, and on
 * success the same ids are reported back as strings.
 */
package com.zalmevik.hismartsdk.hisensecloud

import com.zalmevik.hismartsdk.hisensecloud.utils.http.Http
import com.zalmevik.hismartsdk.hisensecloud.utils.http.UrlInternal
import com.zalmevik.hismartsdk.service.Callback
import com.zalmevik.hismartsdk.service.device.bean.ShareDevice
import org.json.JSONArray
import org.json.JSONObject

internal class DeleteShareDevicesBuilder(
    private val shareDevices: List<ShareDevice>,
    private val cb: Callback<List<String>>
) : (Http) -> Unit {
    override fun invoke(http: Http) {
        http.url = UrlInternal.DEL_SHARE_DEVICE_LIST
        val shareIds = JSONArray()
        for (device in shareDevices) {
            // shareId is a String converted with toInt, which throws NumberFormatException for
            // non-numeric ids, so no request is set up; "42" is sent as 42.
            shareIds.put(device.shareId.toInt())
        }
        // Uses paramsJson rather than paramsMap so the ids travel as a JSON array.
        http.paramsJson = JSONObject().apply {
            put("shareIdList", shareIds)
        }
        http.success {
            // Report back the ids of the shares that were removed
            val result = arrayListOf<String>()
            // The ids come from the input list in its order, not from the response.
            for (device in shareDevices) {
                result.add(device.shareId)
            }
            cb.onSuccess?.invoke(result)
        }
        http.fail {
            cb.onFailure?.invoke(it)
        }
    }
}
