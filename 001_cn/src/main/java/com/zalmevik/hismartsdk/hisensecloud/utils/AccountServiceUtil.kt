/*
 * Keeps the signed-in account's tokens, their timestamps and the customer id in memory and mirrors
 * every assignment into SPUtil. Each getter prefers the in-memory value and falls back to SPUtil
 * while the field is unset (null, or not above zero). saveAccountInfo fills everything from one
 * JSON response, checkTokenExpired reads the two token times, and clearAccountInfo overwrites both
 * copies.
 */
package com.zalmevik.hismartsdk.hisensecloud.utils

import com.zalmevik.hismartsdk.hisensecloud.log
import org.json.JSONObject

object AccountServiceUtil {

    // 刷新token的提前百分比，为0.9
    private const val TOKEN_REFRESH_PERCENT = 0.9f

    private var TAG = "AccountServiceUtil"

    var token: String? = null
        get() {
            return if (field != null) {
                field
            } else {
                SPUtil.token
            }
        }

        set(value) {
            // A null assignment leaves the persisted token alone but clears the field, so later
            // reads come from SPUtil again.
            if (value != null) {
                SPUtil.token = value
            }
            field = value
        }

    /**
     * Both sides hold the same unit as the seconds used in checkTokenExpired.
     */
    private var tokenCreateTime = 0L
        get() {
            return if (field > 0) {
                field
            } else {
                SPUtil.tokenCreate
            }
        }

        set(value) {
            SPUtil.tokenCreate = value
            field = value
        }

    private var tokenExpiredTime = 0L
        get() {
            return if (field > 0) {
                field
            } else {
                SPUtil.tokenExp
            }
        }

        set(value) {
            SPUtil.tokenExp = value
            field = value
        }

    var refreshToken: String? = null
        get() {
            return if (field != null) {
                field
            } else {
                SPUtil.rfToken
            }
        }

        set(value) {
            if (value != null) {
                SPUtil.rfToken = value
            }
            field = value
        }

    private var refreshTokenExpireTime = 0L
        get() {
            return if (field > 0) {
                field
            } else {
                SPUtil.rfTokenExp
            }
        }

        set(value) {
            SPUtil.rfTokenExp = value
            field = value
        }

    var customerId = 0
        get() {
            return if (field > 0) {
                field
            } else {
                SPUtil.customerId
            }
        }

        set(value) {
            SPUtil.customerId = value
            field = value
        }

    /**
     * Treats tokenExpiredTime as a lifetime counted from tokenCreateTime. Example: created at
     * 1000, lifetime 7200, now 9000 gives 8000 > 7200, so true. A zero or negative time (including
     * -1 after clearAccountInfo) returns false.
     */
    fun checkTokenExpired(): Boolean {
        val currentTime = System.currentTimeMillis() / 1000
        val localTime = currentTime - tokenCreateTime
        if (tokenCreateTime > 0 && tokenExpiredTime > 0 && localTime > 0
            && localTime  > tokenExpiredTime
        ) {
            return true
        }

        return false
    }

    fun saveAccountInfo(resultJson: JSONObject) {
        log(TAG, "saveAccountInfo--customerId: ${resultJson.optInt("customerId")}")
        token = resultJson.optString("token")
        // optLong yields 0 for a missing key, and a zero field makes the getter read SPUtil.
        tokenCreateTime = resultJson.optLong("tokenCreateTime")
        tokenExpiredTime = resultJson.optLong("tokenExpiredTime")
        refreshToken = resultJson.optString("refreshToken")
        refreshTokenExpireTime = resultJson.optLong("refreshTokenExpireTime")
        customerId = resultJson.optInt("customerId")
    }

    /**
     * The -1 values are written to SPUtil too, so the getters' fallback also returns -1.
     */
    public fun clearAccountInfo() {
        token = ""
        tokenCreateTime = -1
        tokenExpiredTime = -1
        refreshToken = ""
        refreshTokenExpireTime = -1
        customerId = -1
    }
}
