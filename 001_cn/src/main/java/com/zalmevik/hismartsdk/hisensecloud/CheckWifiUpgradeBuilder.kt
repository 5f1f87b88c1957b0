/*
 * Sets up a query asking whether a Wi-Fi module has an upgrade, sending only its wifiId and giving
 * the response's upgradeFlag to the callback.
 */
package com.zalmevik.hismartsdk.hisensecloud

import com.zalmevik.hismartsdk.hisensecloud.utils.http.Http
import com.zalmevik.hismartsdk.hisensecloud.utils.http.UrlInternal
import com.zalmevik.hismartsdk.service.Callback
import org.json.JSONObject

internal class CheckWifiUpgradeBuilder(
    private val wifiId: String,
    private val cb: Callback<String>
) : (Http) -> Unit {
    override fun invoke(http: Http) {
        http.url = UrlInternal.CHECK_WIFI_UPGRADE
        val paramsMap = hashMapOf("wifiId" to wifiId)
        http.paramsMap = paramsMap
        http.isPost = false
        http.success {
            // JSONObject throws if the body isn't JSON or has no response object; a missing
            // upgradeFlag yields an empty string instead.
            cb.onSuccess?.invoke(JSONObject(it).getJSONObject("response").optString("upgradeFlag"))
        }

        http.fail {
            cb.onFailure?.invoke(it)
        }
    }
}
