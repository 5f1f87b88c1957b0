/*
 * Fetches the devices of one room as a GET request with roomId as its parameter, renames the cloud
 * field names to DeviceBean names and parses the list with Gson. A non-empty list is enriched in
 * two chained steps, properties first and then network status, and only the result of the second
 * step reaches cb. An empty list, or any exception while handling the reply, is reported as a
 * successful empty list; transport failures go to cb.onFailure.
 */
package com.zalmevik.hismartsdk.hisensecloud

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zalmevik.hismartsdk.hisensecloud.utils.DeviceServiceUtil
import com.zalmevik.hismartsdk.hisensecloud.utils.http.Http
import com.zalmevik.hismartsdk.hisensecloud.utils.http.UrlInternal
import com.zalmevik.hismartsdk.service.Callback
import com.zalmevik.hismartsdk.service.device.bean.DeviceBean
import org.json.JSONObject

internal class RoomDeviceListRequest (private val roomId: String, private val cb: Callback<List<DeviceBean>>)
    : (Http) -> Unit {
    override fun invoke(http: Http) {
        http.url = UrlInternal.GET_ROOM_DEVICE_LIST
        http.paramsMap = hashMapOf("roomId" to roomId)
        http.post = false
        http.apply {
            success {
                try {
                    // Rename the cloud field names to the DeviceBean field names
                    val replace = JSONObject(it).getJSONObject("response").getJSONArray("deviceInfoList")
                        .toString()
                        .replace("deviceId", "devId")
                        .replace("deviceName", "devName")
                        .replace("deviceNickName", "devNickName")
                        .replace("deviceTypeCode", "devTypeCode")
                        .replace("deviceTypeName", "devTypeName")
                        .replace("deviceSubTypeCode", "devSubTypeCode")
                    val gson = Gson()
                    // Unlike the full device-list request, this reply leaves "deviceCode" under
                    // its cloud name.
                    val deviceList: List<DeviceBean> =
                        gson.fromJson(replace, object : TypeToken<List<DeviceBean>>() {}.type)

                    if (deviceList.isEmpty()) {
                        cb.onSuccess?.invoke(ArrayList())
                    } else {
                        // Each step hands its enriched list to the next callback, so cb receives
                        // it2, the list after both steps.
                        DeviceServiceUtil.addPropertiesToDeviceList(deviceList) { it1->
                            DeviceServiceUtil.addNetStatusToDeviceList(it1) { it2->
                                cb.onSuccess?.invoke(it2)
                            }
                        }
                    }
                } catch (e: Exception) {
                    log(TAG, " [getDeviceListInRoom] success exception:${e.message}")
                    cb.onSuccess?.invoke(ArrayList())
                }
            }
            fail {
                cb.onFailure?.invoke(it)
            }
        }
    }
}
