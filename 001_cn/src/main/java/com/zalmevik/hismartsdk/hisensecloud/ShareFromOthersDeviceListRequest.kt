/*
 * Fetches, with a GET, the devices listed in the "beenSharedDeviceList" array of the response.
 * Server keys in the array text are renamed so that Gson can map the array onto ShareDevice. A
 * non-empty list is then enriched through DeviceServiceUtil before the callback gets it. Any
 * parsing error ends in an empty success list, and only failures that Http reports reach
 * onFailure.
 */
package com.zalmevik.hismartsdk.hisensecloud

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zalmevik.hismartsdk.hisensecloud.utils.DeviceServiceUtil
import com.zalmevik.hismartsdk.hisensecloud.utils.http.Http
import com.zalmevik.hismartsdk.hisensecloud.utils.http.UrlInternal
import com.zalmevik.hismartsdk.service.Callback
import com.zalmevik.hismartsdk.service.device.bean.ShareDevice
import org.json.JSONObject

class ShareFromOthersDeviceListRequest(private val cb: Callback<List<ShareDevice>>) : (Http) -> Unit {

    override fun invoke(http: Http) {
        http.url = UrlInternal.GET_USER_SHARE_DEVICE_LIST
        http.post = false
        http.success {
            try {
                // The renames below run on the whole serialized text, so matching substrings in
                // values change as well as keys. Each match is case-sensitive, and no new name
                // contains a pattern that is replaced later.
                var jsonArray = JSONObject(it).getJSONObject("response")
                    .getJSONArray("beenSharedDeviceList").toString()
                // Map the server's keys onto the ShareDevice field names
                jsonArray = jsonArray
                    .replace("shareTime", "createdAt")
                    .replace("deviceId", "shareDeviceId")
                    .replace("wifiId", "shareDeviceWifiId")
                    .replace("deviceName", "shareDeviceName")
                    .replace("deviceNickName", "shareDeviceNickName")
                    .replace("deviceTypeCode", "shareDeviceTypeCode")
                    .replace("deviceSubTypeCode", "shareDeviceSubTypeCode")
                    .replace("ownerCustomerId", "ownerId")
                    .replace("ownerNickName", "ownerName")
                    .replace("userCustomerId", "receiverId")
                    .replace("userNickName", "receiverName")

                // The anonymous TypeToken keeps the List<ShareDevice> element type, which erasure
                // would otherwise drop.
                val list = Gson().fromJson<List<ShareDevice>>(
                    jsonArray, object : TypeToken<List<ShareDevice>>() {}.type
                )

                // An empty array skips enrichment and gets a fresh empty list.
                if (list.isEmpty()) {
                    cb.onSuccess?.invoke(ArrayList())
                } else {
                    DeviceServiceUtil.addPropertiesToShareDeviceList(list) {
                        cb.onSuccess?.invoke(it)
                    }
                }
            } catch (e: Exception) {
                log(TAG, " [getShareFromOthersDeviceList] success exception:${e.message}")
                cb.onSuccess?.invoke(ArrayList())
            }
        }
        http.fail {
            cb.onFailure?.invoke(it)
        }
    }
}
