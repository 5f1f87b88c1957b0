/*
 * Uses the same endpoint and GET as ShareFromOthersDeviceListRequest but reads the
 * "shareDeviceList" array instead. The array text has its keys renamed to ShareDevice field names
 * and is parsed with Gson. A non-empty result goes to DeviceServiceUtil, whose output is forwarded
 * to onSuccess. JSON or mapping errors are logged and answered with an empty success list.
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

class ShareToOthersDeviceListRequest(private val cb: Callback<List<ShareDevice>>) : (Http) -> Unit {

    override fun invoke(http: Http) {
        http.url = UrlInternal.GET_USER_SHARE_DEVICE_LIST
        http.post = false
        http.success {
            try {
                // The replacements below are plain string substitutions on the full array text, so
                // a device name or nickname holding one of these words is rewritten too.
                var jsonArray = JSONObject(it).getJSONObject("response")
                    .getJSONArray("shareDeviceList").toString()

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

                // The TypeToken subclass carries the generic List<ShareDevice> type to Gson at
                // runtime.
                val deviceList =
                    Gson().fromJson<List<ShareDevice>>(jsonArray, object : TypeToken<List<ShareDevice>>() {}.type)

                // With no devices there is nothing to enrich, so a new empty list is returned at
                // once.
                if (deviceList.isEmpty()) {
                    cb.onSuccess?.invoke(ArrayList())
                } else {
                    DeviceServiceUtil.addPropertiesToShareDeviceList(deviceList) {
                        cb.onSuccess?.invoke(it)
                    }
                }
            } catch (e: Exception) {
                // The callback still gets onSuccess, so callers see an empty list rather than an
                // error on bad data.
                log(TAG, " [getShareToOthersDeviceList] success exception:${e.message}")
                cb.onSuccess?.invoke(ArrayList())
            }
        }
        http.fail {
            cb.onFailure?.invoke(it)
        }
    }
}
