/*
 * Asks the cloud for the property sets of a list of devices and hands them to a Callback. Invoking
 * it with an Http sets the URL, sends a "devices" array of wifiid/deviceid pairs, and registers
 * the handlers. On success each item of response.devicesProperties becomes a DevicePropertiesBean
 * whose devicePropList holds every key of that item's properties object. Failures from the Http go
 * straight to cb.onFailure.
 */
package com.zalmevik.hismartsdk.hisensecloud.utils

import com.zalmevik.hismartsdk.hisensecloud.utils.bean.DeviceIdBean
import com.zalmevik.hismartsdk.hisensecloud.utils.bean.DevicePropertiesBean
import com.zalmevik.hismartsdk.hisensecloud.utils.http.Http
import com.zalmevik.hismartsdk.hisensecloud.utils.http.UrlInternal
import com.zalmevik.hismartsdk.service.Callback
import org.json.JSONArray
import org.json.JSONObject

class GetDeviceListPropertiesLambda constructor(private val deviceIdList: List<DeviceIdBean>, private val cb: Callback) : (Http) -> Unit {

    override fun invoke(http: Http) {
        http.url = UrlInternal.GET_DEVICE_LIST_PROPERTIES
        val jsonArr = JSONArray()
        deviceIdList.forEach {
            val jsonObject = JSONObject()
            jsonObject.put("wifiid", it.wifiId)
            jsonObject.put("deviceid", it.devId)
            jsonArr.put(jsonObject)
        }
        http.paramsJson = JSONObject().put("devices", jsonArr)
        http.success {
            val resultJsonArr = JSONObject(it).getJSONObject("response").getJSONArray("devicesProperties")
            val resultList = ArrayList<DevicePropertiesBean>()
            if (resultJsonArr.length() > 0) {
                for (i in 0 until resultJsonArr.length()) {
                    val itemJson = resultJsonArr.get(i) as JSONObject
                    val wifiId = itemJson.optString("wifiid")
                    val devId = itemJson.optString("deviceid")

                    val devicePropertiesBean = DevicePropertiesBean(wifiId, devId)
                    // getJSONObject throws if an item has no properties object, so that item and
                    // the rest of the list are not delivered.
                    val propertiesJson = itemJson.getJSONObject("properties")
                    val propMap = mutableMapOf<String, Any?>()
                    propertiesJson.keys().forEach { key ->
                        val o1 = propertiesJson.get(key)
                        // Values keep their org.json types, so a nested object stays a JSONObject
                        // and a JSON null is stored as JSONObject.NULL, not Kotlin null.
                        propMap[key] = o1
                    }
                    devicePropertiesBean.devicePropList = propMap

                    resultList.add(devicePropertiesBean)
                }
            }
            cb.onSuccess?.invoke(resultList)
        }
        http.fail {
            cb.onFailure?.invoke(it)
        }
    }
}
