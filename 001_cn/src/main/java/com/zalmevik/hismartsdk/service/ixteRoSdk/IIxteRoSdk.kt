package com.zalmevik.hismartsdk.service.ixteRoSdk

import android.app.Application
import com.zalmevik.hismartsdk.service.Callback
import com.zalmevik.hismartsdk.service.ixteRoSdk.bean.CheckAppUpdateBean
import com.zalmevik.hismartsdk.service.ixteRoSdk.bean.LanguageType
import com.zalmevik.hismartsdk.service.ixteRoSdk.bean.LocaleCountry
import com.zalmevik.hismartsdk.service.ixteRoSdk.bean.LogLevel

/**
 * The SDK's entry: set up with the app's key and secret, the log level and the country, then the
 * language the cloud answers in and the app's update check.
 */
interface IIxteRoSdk {

    fun init(application: Application, appKey: String, appSecret: String, log: LogLevel, localeCountry: LocaleCountry)

    fun setLanguageType(languageType: LanguageType, callback: (Callback<Unit>) -> Unit)

    fun checkAppUpdate(versionCode: Int, callback: (Callback<CheckAppUpdateBean>) -> Unit)
}
