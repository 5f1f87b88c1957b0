/*
 * Implements the device service by turning each call into a request to the cloud through the http
 * builder, or into a local Wi-Fi scan, or into a hand-off to DeviceServiceUtil for network setup
 * and listener storage. Most methods follow one shape: wrap the caller's lambda with
 * Callback.create, set a url and a parameter map, then in the success block parse the body with
 * Gson before handing it to onSuccess, while fail forwards the failure unchanged. Results reach
 * the caller only through the callback, never as a return value. Listener registration shares the
 * lists held by DeviceServiceUtil, so anything added here stays until it is removed with the same
 * reference.
 */
package com.zalmevik.hismartsdk.hisensecloud

import android.content.Context
import android.net.wifi.WifiManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zalmevik.hismartsdk.hisensecloud.utils.DeviceServiceUtil
import com.zalmevik.hismartsdk.hisensecloud.utils.http.http
import com.zalmevik.hismartsdk.hisensecloud.utils.http.UrlInternal
import com.zalmevik.hismartsdk.service.Callback
import com.zalmevik.hismartsdk.service.OnDeviceStatusChangedListener
import com.zalmevik.hismartsdk.service.device.IDeviceService
import com.zalmevik.hismartsdk.service.device.bean.ConfigToNetResultBean
import com.zalmevik.hismartsdk.service.device.bean.DeviceBean
import com.zalmevik.hismartsdk.service.device.bean.ShareDevice
import org.json.JSONObject
import java.util.TimeZone

/**
 * A singleton, so every caller shares one instance and reaches the same listener lists through
 * DeviceServiceUtil.
 */
object DeviceServiceImpl : IDeviceService {
    /**
     * Resolves to the object's simple class name and serves as the tag for the log calls in the
     * listener methods.
     */
    private val TAG = javaClass.simpleName
    override fun configDeviceToNet(
        deviceSsid: String,
        wifiSsid: String,
        password: String,
        callback: (Callback<List<ConfigToNetResultBean>>) -> Unit
    ) {
        // Network setup runs entirely inside DeviceServiceUtil, and the caller's lambda is passed
        // through without being wrapped, so DeviceServiceUtil decides when it fires.
        DeviceServiceUtil.configToNet(deviceSsid, wifiSsid, password, callback)
    }

    override fun scanWifiList(deviceSsid: String, callback: (Callback<List<String>>) -> Unit) {
    }

    override fun stopConfigDeviceToNet() {
        // Stops the network setup begun by configDeviceToNet, going through the same utility.
        DeviceServiceUtil.stopConfigDeviceToNet()
    }

    override fun getDeviceWifiSsidList(callback: (Callback<List<String>>) -> Unit) {
        val cb = Callback.create(callback)
        val resultList = mutableListOf<String>()
        // appContext must be set before this call; if it is null, the !! throws
        // NullPointerException and the callback never runs.
        val appContext = appContext!!
        val wifiManager = appContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        wifiManager.startScan()
        val wifiList = wifiManager.scanResults
        // Only non-empty SSIDs that start with HIS- are kept, and the prefix check is
        // case-sensitive: from HIS-A1, HomeNet and an empty SSID, only HIS-A1 is returned.
        wifiList.forEach {
            val ssid = it.SSID
            if (!ssid.isNullOrEmpty()) {
                if (ssid.startsWith("HIS-")) {
                    resultList.add(ssid)
                }
            }
        }

        // Success is reported on the calling thread, with an empty list when nothing matches; this
        // method has no failure path.
        cb.onSuccess?.invoke(resultList)
    }

    override fun bindDevice(
        wifiId: String,
        devId: String,
        deviceNickName: String,
        callback: (Callback<Unit>) -> Unit
    ) {
        // The handlers on the created Callback are nullable, hence the ?. calls; a handler the
        // caller left unset is simply skipped.
        val cb = Callback.create(callback)
        http {
            url = UrlInternal.BIND_DEVICE
            // The server keys are wifiId, deviceId and deviceNickName, so devId is sent under
            // deviceId.
            paramsMap = hashMapOf(
                "wifiId" to wifiId,
                "deviceId" to devId,
                "deviceNickName" to deviceNickName
            )
            success {
                // The response body is ignored, and any success yields Unit.
                cb.onSuccess?.invoke(Unit)
            }
            fail {
                cb.onFailure?.invoke(it)
            }
        }
    }

    override fun unbindDevice(wifiId: String, devId: String, callback: (Callback<Unit>) -> Unit) {
        val cb = Callback.create(callback)
        http {
            url = UrlInternal.UNBIND_DEVICE
            paramsMap = hashMapOf(
                "wifiId" to wifiId,
                "deviceId" to devId
            )
            success {
                cb.onSuccess?.invoke(Unit)
            }
            fail {
                cb.onFailure?.invoke(it)
            }
        }
    }

    override fun addDeviceToRoom(
        wifiId: String,
        devId: String,
        roomId: String,
        callback: (Callback<Unit>) -> Unit
    ) {
        val cb = Callback.create(callback)
        http {
            url = UrlInternal.ADD_DEVICE_TO_ROOM
            paramsMap = hashMapOf(
                "wifiId" to wifiId,
                "deviceId" to devId,
                "roomId" to roomId
            )
            success {
                cb.onSuccess?.invoke(Unit)
            }
            fail {
                cb.onFailure?.invoke(it)
            }
        }
    }

    override fun delDeviceFromRoom(
        wifiId: String,
        devId: String,
        roomId: String,
        callback: (Callback<Unit>) -> Unit
    ) {
        val cb = Callback.create(callback)
        http {
            url = UrlInternal.DEL_DEVICE_FROM_ROOM
            paramsMap = hashMapOf(
                "wifiId" to wifiId,
                "deviceId" to devId,
                "roomId" to roomId
            )
            success {
                cb.onSuccess?.invoke(Unit)
            }
            fail {
                cb.onFailure?.invoke(it)
            }
        }
    }

    override fun getDeviceListInRoom(roomId: String, callback: (Callback<List<DeviceBean>>) -> Unit) {
        val cb = Callback.create(callback)
        http {
            url = UrlInternal.GET_ROOM_DEVICE_LIST
            paramsMap = hashMapOf(
                "roomId" to roomId
            )
            success {
                // The anonymous TypeToken subclass keeps the List<DeviceBean> element type at
                // runtime, which Gson needs to build DeviceBean objects rather than maps; a null
                // parse result becomes an empty list.
                val list: List<DeviceBean>? = Gson().fromJson(it, object : TypeToken<List<DeviceBean>>() {}.type)
                cb.onSuccess?.invoke(list ?: emptyList())
            }
            fail {
                cb.onFailure?.invoke(it)
            }
        }
    }

    override fun getDeviceListNotInRoom(callback: (Callback<List<DeviceBean>>) -> Unit) {
        val cb = Callback.create(callback)
        // A fresh list is made for each call and is filled only when the full device list arrives.
        val resultList = mutableListOf<DeviceBean>()
        // Reuses getDeviceList, whose lambda receives the Callback and sets both handlers on it,
        // so this method makes exactly one GET_DEVICE_LIST request.
        getDeviceList {
            // Example: for devices whose roomId is r1, null and an empty string, the last two are
            // returned.
            it.onSuccess = { list ->
                // keep only the devices that are not assigned to any room
                list.filterTo(resultList) { device -> device.roomId.isNullOrEmpty() }
                cb.onSuccess?.invoke(resultList)
            }
            it.onFailure = { failure ->
                cb.onFailure?.invoke(failure)
            }
        }
    }

    override fun getDeviceList(callback: (Callback<List<DeviceBean>>) -> Unit) {
        val cb = Callback.create(callback)
        http {
            // No parameter map is set, so the request carries no device or room filter.
            url = UrlInternal.GET_DEVICE_LIST
            success {
                val list: List<DeviceBean>? = Gson().fromJson(it, object : TypeToken<List<DeviceBean>>() {}.type)
                cb.onSuccess?.invoke(list ?: emptyList())
            }
            fail {
                cb.onFailure?.invoke(it)
            }
        }
    }

    override fun updateDevice(
        wifiId: String,
        devId: String,
        deviceNickName: String,
        callback: (Callback<Unit>) -> Unit
    ) {
        val cb = Callback.create(callback)
        http {
            url = UrlInternal.UPDATE_DEVICE
            paramsMap = hashMapOf(
                "wifiId" to wifiId,
                "deviceId" to devId,
                "deviceNickName" to deviceNickName
            )
            success {
                cb.onSuccess?.invoke(Unit)
            }
            fail {
                cb.onFailure?.invoke(it)
            }
        }
    }

    override fun getPropertiesForDevice(
        wifiId: String, devId: String, callback: (Callback<Map<String, Any>>) -> Unit
    ) {
        val cb = Callback.create(callback)
        http {
            url = UrlInternal.GET_DEVICE_LIST_PROPERTIES
            paramsMap = hashMapOf(
                "wifiId" to wifiId,
                "deviceId" to devId
            )
            success {
                // Gson reads untyped JSON numbers as Double, so {"power":1} arrives as power=1.0,
                // and nested objects come back as maps.
                val props: Map<String, Any>? = Gson().fromJson(it, object : TypeToken<Map<String, Any>>() {}.type)
                cb.onSuccess?.invoke(props ?: emptyMap())
            }
            fail {
                cb.onFailure?.invoke(it)
            }
        }
    }

    override fun sendControlProps(
        wifiId: String,
        devId: String,
        deviceProps: Map<String, Any>,
        callback: (Callback<Unit>) -> Unit
    ) {
        val cb = Callback.create(callback)
        http {
            // The map is serialized into one JSON string and sent as the single props parameter;
            // for example, mapOf("power" to 1) becomes {"power":1}.
            val props = Gson().toJson(deviceProps)
            url = UrlInternal.SEND_CONTROL_PROPS
            paramsMap = hashMapOf(
                "wifiId" to wifiId,
                "deviceId" to devId,
                "props" to props
            )
            success {
                cb.onSuccess?.invoke(Unit)
            }
            fail {
                cb.onFailure?.invoke(it)
            }
        }
    }

    override fun getDeviceTimeZone(deviceId: String, callback: (Callback<TimeZone>) -> Unit) {
        TODO("not implemented")
    }

    override fun shareDevice(devId: String, userAccount: String, callback: (Callback<String>) -> Unit) {
    }

    override fun getShareToOthersDeviceList(callback: (Callback<List<ShareDevice>>) -> Unit) {
        val cb = Callback.create(callback)
        http {
            url = UrlInternal.GET_USER_SHARE_DEVICE_LIST
            // getJSONObject throws JSONException if the body is not JSON or has no response
            // object; only the inner list is allowed to be missing.
            success {
                // The answer holds both share lists under "response"; a missing list falls back to
                // an empty one.
                val list: List<ShareDevice>? = Gson().fromJson(JSONObject(it).getJSONObject("response")
                    .optJSONArray("shareDeviceList")?.toString(), object : TypeToken<List<ShareDevice>>() {}.type)
                cb.onSuccess?.invoke(list ?: emptyList())
            }
            fail {
                cb.onFailure?.invoke(it)
            }
        }
    }

    override fun getShareFromOthersDeviceList(callback: (Callback<List<ShareDevice>>) -> Unit) {
        val cb = Callback.create(callback)
        http {
            // Uses the same endpoint as getShareToOthersDeviceList but reads beenSharedDeviceList,
            // so each of the two calls makes its own request.
            url = UrlInternal.GET_USER_SHARE_DEVICE_LIST
            success {
                // The answer holds both share lists under "response"; a missing list falls back to
                // an empty one.
                val list: List<ShareDevice>? = Gson().fromJson(JSONObject(it).getJSONObject("response")
                    .optJSONArray("beenSharedDeviceList")?.toString(), object : TypeToken<List<ShareDevice>>() {}.type)
                cb.onSuccess?.invoke(list ?: emptyList())
            }
            fail {
                cb.onFailure?.invoke(it)
            }
        }
    }

    override fun deleteShareDevices(shareDevices: List<ShareDevice>, callback: (Callback<List<String>>) -> Unit) {
        val cb = Callback.create(callback)
        http {
            url = UrlInternal.DEL_SHARE_DEVICE_LIST
            // The whole list goes as one JSON array string under shareDevices, and the response is
            // parsed as a list of strings, which is empty when the parse gives null.
            paramsMap = hashMapOf(
                "shareDevices" to Gson().toJson(shareDevices)
            )
            success {
                val list: List<String>? = Gson().fromJson(it, object : TypeToken<List<String>>() {}.type)
                cb.onSuccess?.invoke(list ?: emptyList())
            }
            fail {
                cb.onFailure?.invoke(it)
            }
        }
    }

    override fun getShareSessionKeyForDevice(
        wifiId: String,
        devId: String,
        callback: (Callback<String>) -> Unit
    ) {
        val cb = Callback.create(callback)
        http {
            url = UrlInternal.GET_DEVICE_QRCODE_SESSION_KEY
            paramsMap = hashMapOf(
                "wifiId" to wifiId,
                "deviceId" to devId
            )
            success {
                // A null body is reported as an empty string, so an empty key means the server
                // sent nothing.
                cb.onSuccess?.invoke(it ?: "")
            }
            fail {
                cb.onFailure?.invoke(it)
            }
        }
    }

    override fun bindByQrcode(sessionKey: String, deviceNickName: String, callback: (Callback<Unit>) -> Unit) {
        val cb = Callback.create(callback)
        http {
            url = UrlInternal.SAVE_BIND_RELATION_BY_QRCODE
            paramsMap = hashMapOf(
                "sessionKey" to sessionKey,
                "deviceNickName" to deviceNickName
            )
            success {
                cb.onSuccess?.invoke(Unit)
            }
            fail {
                cb.onFailure?.invoke(it)
            }
        }
    }

    override fun checkWifiUpgrade(wifiId: String, callback: (Callback<String>) -> Unit) {
        val cb = Callback.create(callback)
        http {
            url = UrlInternal.CHECK_WIFI_UPGRADE
            paramsMap = hashMapOf(
                "wifiId" to wifiId
            )
            success {
                // The raw body string is passed on without parsing, and is empty when null.
                cb.onSuccess?.invoke(it ?: "")
            }
            fail {
                cb.onFailure?.invoke(it)
            }
        }
    }

    override fun confirmWifiUpgrade(wifiId: String, callback: (Callback<Unit>) -> Unit) {
        val cb = Callback.create(callback)
        http {
            url = UrlInternal.CONFIRM_WIFI_UPGRADE
            paramsMap = hashMapOf(
                "wifiId" to wifiId
            )
            success {
                cb.onSuccess?.invoke(Unit)
            }
            fail {
                cb.onFailure?.invoke(it)
            }
        }
    }

    override fun addDeviceListChangedListener(listener: (List<DeviceBean>) -> Unit): (List<DeviceBean>) -> Unit {
        // The contains check keeps each listener at most once, so adding the same lambda twice
        // registers it once; the same reference is returned so it can later be passed to
        // removeDeviceListChangedListener.
        if (!DeviceServiceUtil.deviceListChangedListenerList.contains(listener)) {
            TAG.log(" [addDeviceListChangedListener] add")
            DeviceServiceUtil.deviceListChangedListenerList.add(listener)
        }
        return listener
    }

    override fun removeDeviceListChangedListener(listener: (List<DeviceBean>) -> Unit) {
        // Removal matches by equality, so a new lambda with the same body does not remove an
        // earlier one.
        if (DeviceServiceUtil.deviceListChangedListenerList.contains(listener)) {
            TAG.log(" [removeDeviceListChangedListener] remove")
            DeviceServiceUtil.deviceListChangedListenerList.remove(listener)
        }
    }

    override fun addDeviceStatusChangedListener(onStatusChanged: (OnDeviceStatusChangedListener) -> Unit): OnDeviceStatusChangedListener {
        // A new wrapper is built on every call, so the duplicate check below matches only if
        // OnDeviceStatusChangedListener defines its own equality; callers must keep the returned
        // wrapper in order to remove it.
        val listener = OnDeviceStatusChangedListener.create(onStatusChanged)
        if (!DeviceServiceUtil.statusChangedListenerList.contains(listener)) {
            TAG.log(" [addDeviceStatusChangedListener] add")
            DeviceServiceUtil.statusChangedListenerList.add(listener)
        }
        return listener
    }

    override fun removeDeviceStatusChangedListener(listener: OnDeviceStatusChangedListener) {
        // This must receive the object returned by addDeviceStatusChangedListener, not the
        // original lambda, or nothing is removed.
        if (DeviceServiceUtil.statusChangedListenerList.contains(listener)) {
            TAG.log(" [removeDeviceStatusChangedListener] remove")
            DeviceServiceUtil.statusChangedListenerList.remove(listener)
        }
    }
}
