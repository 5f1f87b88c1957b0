/*
 * Keeps tokens, their timing values, the customer id, language and app credentials in one private
 * preferences file, with each property's getter and setter going straight to storage. Every access
 * reopens the file through appContext, which must be set first, because the !! throws when it is
 * null. Nothing is cached, so a read always sees the last committed write.
 */
package com.zalmevik.hismartsdk.hisensecloud.utils

import android.annotation.SuppressLint
import android.content.Context
import com.zalmevik.hismartsdk.hisensecloud.appContext

@SuppressLint("StaticFieldLeak")
object SPUtil {

    /**
     * Every helper uses this one file, so renaming it leaves earlier values unreachable.
     */
    val SPNAME = "HISENSE_CLOUD"

    private fun saveStr(key: String, value: String) {
        // commit() writes synchronously, so the value is stored before the setter returns.
        appContext!!.getSharedPreferences(SPNAME, Context.MODE_PRIVATE).edit().putString(key, value).commit()
    }

    private fun readStr(key: String, defaultValue: String = ""): String {
        // getString may yield null for a null stored value, so the elvis still returns
        // defaultValue.
        return appContext!!.getSharedPreferences(SPNAME, Context.MODE_PRIVATE).getString(key, defaultValue) ?: defaultValue
    }

    @SuppressLint("ApplySharedPref")
    private fun saveInt(key: String, value: Int) {
        appContext!!.getSharedPreferences(SPNAME, Context.MODE_PRIVATE).edit().putInt(key, value).commit()
    }

    private fun readInt(key: String, defaultValue: Int = 0): Int {
        return appContext!!.getSharedPreferences(SPNAME, Context.MODE_PRIVATE).getInt(key, defaultValue)
    }

    @SuppressLint("ApplySharedPref")
    private fun saveLong(key: String, value: Long) {
        appContext!!.getSharedPreferences(SPNAME, Context.MODE_PRIVATE).edit().putLong(key, value).commit()
    }

    private fun readLong(key: String, defaultValue: Long = 0L): Long {
        return appContext!!.getSharedPreferences(SPNAME, Context.MODE_PRIVATE).getLong(key, defaultValue)
    }

    var customerId: Int
        get() = readInt("customerId")
        set(customerId) = saveInt("customerId", customerId)

    var token: String
        get() = readStr("token")
        set(token) = saveStr("token", token)

    var tokenCreate: Long
        get() = readLong("tokenCreate")
        set(sec) = saveLong("tokenCreate", sec)

    var tokenExp: Long
        get() = readLong("tokenExp")
        set(exp) = saveLong("tokenExp", exp)

    var language: String
        get() = readStr("language", "0")
        set(language) = saveStr("language", language)

    var rfToken: String
        get() = readStr("refreshToken")
        set(refreshToken) = saveStr("refreshToken", refreshToken)

    var rfTokenExp: Long
        get() = readLong("rfTokenExp")
        set(exp) = saveLong("rfTokenExp", exp)

    var appId: String
        get() = readStr("appId")
        set(appId) = saveStr("appId", appId)

    var appSecret: String
        get() = readStr("appSecret")
        set(appSecret) = saveStr("appSecret", appSecret)

}
