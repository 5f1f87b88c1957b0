/*
 * Fetches the account's device list as a GET request and renames the cloud's JSON field names to
 * DeviceBean names before Gson parses the list. Each device whose roomId is "-1" starts its own
 * room-list request through homeService, using a RoomListCallback for that device. A non-empty
 * list goes to DeviceServiceUtil to have properties attached, and DevicePropertiesCallback then
 * reports to cb.
 */
package com.zalmevik.hismartsdk.hisensecloud

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zalmevik.hismartsdk.homeService
import com.zalmevik.hismartsdk.hisensecloud.utils.DeviceServiceUtil
import com.zalmevik.hismartsdk.hisensecloud.utils.http.Http
import com.zalmevik.hismartsdk.hisensecloud.utils.http.UrlInternal
import com.zalmevik.hismartsdk.service.Callback
import com.zalmevik.hismartsdk.service.device.bean.DeviceBean
import org.json.JSONObject

internal class DeviceListRequest(private val cb: Callback<List<DeviceBean>>) : (Http) -> Unit {
    override fun invoke(http: Http) {
        http.url = UrlInternal.GET_DEVICE_LIST
        println("url = ${http.url}")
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
                        .replace("deviceCode", "devModel")
                    val gson = Gson()
                    // Renaming works on the raw JSON text, so a key "deviceCode", for example,
                    // reaches Gson as "devModel" before it is mapped onto DeviceBean.
                    val deviceList: List<DeviceBean> =
                        gson.fromJson(replace, object : TypeToken<List<DeviceBean>>() {}.type)

                    // A roomId of "-1" marks a device that is not assigned to any room
                    deviceList.filter { it.roomId == "-1" }.forEach { device->
                        homeService.getRoomList(RoomListCallback(device))
                    }

                    // An empty list is reported at once and skips the property lookup below.
                    if (deviceList.isEmpty()) {
                        cb.onSuccess?.invoke(ArrayList())
                        return@success
                    }

                    DeviceServiceUtil.addPropertiesToDeviceList(deviceList, DevicePropertiesCallback(cb))
                } catch (e: Exception) {
                    // Any exception in this block, including a reply that cannot be parsed, ends
                    // as a successful empty list rather than a failure; only the fail branch
                    // reaches cb.onFailure.
                    log(TAG, " [getDeviceList] success exception:${e.message}")
                    cb.onSuccess?.invoke(ArrayList())
                }
            }
            fail {
                cb.onFailure?.invoke(it)
            }
        }
    }
}
