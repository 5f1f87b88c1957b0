/*
 * Requests the properties of one device, named by its wifi id and device id, and delivers them to
 * cb as a key-to-value map; transport failures go to cb.onFailure.
 */
package com.zalmevik.hismartsdk.hisensecloud

import com.zalmevik.hismartsdk.hisensecloud.utils.http.Http
import com.zalmevik.hismartsdk.hisensecloud.utils.http.UrlInternal
import com.zalmevik.hismartsdk.service.Callback
import org.json.JSONArray
import org.json.JSONObject

internal class DevicePropertiesRequest(private val wifiId: String, private val devId: String, private val cb: Callback<Map<String, Any>>)
    : (Http) -> Unit {
    override fun invoke(http: Http) {
        http.url = UrlInternal.GET_DEVICE_LIST_PROPERTIES
        val jsonArr = JSONArray()
        val jsonObject = JSONObject()
        jsonObject.put("wifiid", wifiId)
        jsonObject.put("deviceid", devId)
        jsonArr.put(jsonObject)
        // The body has the form {"devices":[{"wifiid":…,"deviceid":…}]}, a one-element array,
        // which matches reading the reply only at index 0.
        http.paramsJson = JSONObject().put("devices", jsonArr)
        http.apply {
            success {
                val resultMap = mutableMapOf<String, Any>()
                try {
                    val jsonArr = JSONObject(it).getJSONObject("response").getJSONArray("devicesProperties")[0] as JSONObject
                    for (i in jsonArr.getJSONObject("properties").keys()) {
                        resultMap[i] = (jsonArr.getJSONObject("properties").get(i))
                    }
                } catch (e: Exception) {
                    log(TAG, " [getPropertiesForDevice] success exception:${e.message}")
                }
                // onSuccess is called even after an exception, with only the keys copied before
                // it, so a bad reply yields an empty or partial map.
                cb.onSuccess?.invoke(resultMap)
            }
            fail {
                cb.onFailure?.invoke(it)
            }
        }
    }
}
