/*
 * Sets up the request that confirms an upgrade for one Wi-Fi module, sending only wifiId with
 * isPost false. It reports bare success, or the failure value, to the callback.
 */
package com.zalmevik.hismartsdk.hisensecloud

import com.zalmevik.hismartsdk.hisensecloud.utils.http.Http
import com.zalmevik.hismartsdk.hisensecloud.utils.http.UrlInternal
import com.zalmevik.hismartsdk.service.Callback

internal class ConfirmWifiUpgradeBuilder(
    private val wifiId: String,
    private val cb: Callback<Unit>
) : (Http) -> Unit {
    override fun invoke(http: Http) {
        http.url = UrlInternal.CONFIRM_WIFI_UPGRADE
        val paramsMap = hashMapOf("wifiId" to wifiId)
        http.paramsMap = paramsMap
        http.isPost = false
        // Nothing from the response body is read.
        http.success {
            cb.onSuccess?.invoke(Unit)
        }

        http.fail {
            cb.onFailure?.invoke(it)
        }
    }
}
