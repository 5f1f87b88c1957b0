/*
 * Asks the cloud for the online status of a list of devices and hands the result to a Callback.
 * Invoking it with an Http sets the URL, builds a body whose "devices" array holds one
 * wifiid/deviceid pair per input device, and registers success and fail handlers. The success
 * handler turns response.devicesOnlineStatus into one DeviceNetStatusBean per item, choosing the
 * status by comparing mainOnline's string form with each DeviceNetStatusEnum flag. Any parse error
 * becomes JSON_PARSE_ERROR; transport failures go to cb.onFailure unchanged.
 */
package com.zalmevik.hismartsdk.hisensecloud.utils

import android.util.Log
import com.zalmevik.hismartsdk.hisensecloud.utils.bean.DeviceIdBean
import com.zalmevik.hismartsdk.hisensecloud.utils.bean.DeviceNetStatusBean
import com.zalmevik.hismartsdk.hisensecloud.utils.http.Http
import com.zalmevik.hismartsdk.hisensecloud.utils.http.UrlInternal
import com.zalmevik.hismartsdk.service.Callback
import com.zalmevik.hismartsdk.service.FailureBean
import com.zalmevik.hismartsdk.service.device.bean.DeviceNetStatusEnum
import org.json.JSONArray
import org.json.JSONObject

class GetDeviceListNetStatusLambda constructor(var deviceIdList: List<DeviceIdBean>, var cb: Callback) : (Http) -> Unit {
    override fun invoke(http: Http) {
        http.url = UrlInternal.GET_DEVICE_LIST_NET_STATUS
        var jsonArr = JSONArray()
        deviceIdList.forEach {
            var jsonObject = JSONObject()
            jsonObject.put("wifiid", it.wifiId)
            jsonObject.put("deviceid", it.devId)
            jsonArr.put(jsonObject)
        }
        // The full request body, ids included, is logged at error level.
        Log.e(DeviceServiceUtil.TAG, "getDeviceListNetStatus--jsonArr: $jsonArr")
        http.paramsJson = JSONObject().put("devices", jsonArr)
        http.success {
            Log.e(DeviceServiceUtil.TAG, "getDeviceListNetStatus--it: $it")
            try {
                // A missing key or a non-object item throws into the catch below, before onSuccess
                // runs, and the caller gets JSON_PARSE_ERROR.
                var resultJsonArr = JSONObject(it).getJSONObject("response").getJSONArray("devicesOnlineStatus")
                val resultList = ArrayList<DeviceNetStatusBean>()
                // An empty array skips the loop, and onSuccess still runs with an empty list.
                if (resultJsonArr.length() > 0) {
                    for (i in 0 until resultJsonArr.length()) {
                        val itemJson = resultJsonArr.get(i) as JSONObject
                        // optString gives an empty string rather than throwing when a key is
                        // absent, so a bean can carry blank ids.
                        val wifiId = itemJson.optString("wifiid")
                        val devId = itemJson.optString("deviceid")
                        val deviceNetStatusBean = DeviceNetStatusBean(wifiId, devId)

                        // A missing onlineStatus object throws, but a missing mainOnline reads as
                        // 0 and then goes through the flag match like any other number.
                        val status = itemJson.getJSONObject("onlineStatus").optInt("mainOnline")

                        // Stays OFFLINE unless an enum flag matches the reported status
                        var deviceNetStatus = DeviceNetStatusEnum.OFFLINE
                        // The scan does not stop at a hit, so if two enum values share a flag the
                        // later one in values() wins; for example, mainOnline 1 matches only a
                        // flag equal to "1".
                        DeviceNetStatusEnum.values().forEach {
                            if (status.toString() == it.flag) {
                                deviceNetStatus = it
                            }
                        }
                        deviceNetStatusBean.deviceNetStatus = deviceNetStatus
                        resultList.add(deviceNetStatusBean)
                    }
                }
                cb.onSuccess?.invoke(resultList)
            } catch (e: Exception) {
                e.printStackTrace()
                cb.onFailure?.invoke(FailureBean.JSON_PARSE_ERROR)
            }
        }
        http.fail {
            cb.onFailure?.invoke(it)
        }
    }
}
