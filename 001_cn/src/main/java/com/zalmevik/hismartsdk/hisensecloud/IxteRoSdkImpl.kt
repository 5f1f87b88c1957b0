/*
 * Singleton holding the SDK's global setup and two cloud calls. init must run first: it caches the
 * application, key, secret, context and log level, registers the logger, sets up object storage
 * and keeps the asset manager. setLanguageType and checkAppUpdate each wrap the caller's lambda
 * with Callback.create and describe the request inside the http builder. On success they either
 * store the chosen language or parse the reply before notifying, and failures go to onFailure as
 * received.
 */
package com.zalmevik.hismartsdk.hisensecloud

import android.annotation.SuppressLint
import android.app.Application
import android.content.res.AssetManager
import com.google.gson.Gson
import com.zalmevik.hismartsdk.hisensecloud.utils.SPUtil
import com.zalmevik.hismartsdk.hisensecloud.utils.http.UrlInternal
import com.zalmevik.hismartsdk.hisensecloud.utils.http.http
import com.zalmevik.hismartsdk.service.Callback
import com.zalmevik.hismartsdk.service.ixteRoSdk.IIxteRoSdk
import com.zalmevik.hismartsdk.service.ixteRoSdk.bean.CheckAppUpdateBean
import com.zalmevik.hismartsdk.service.ixteRoSdk.bean.LanguageType
import com.zalmevik.hismartsdk.service.ixteRoSdk.bean.LocaleCountry
import com.zalmevik.hismartsdk.service.ixteRoSdk.bean.LogLevel
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger
import com.orhanobut.logger.PrettyFormatStrategy
import org.json.JSONObject

@SuppressLint("StaticFieldLeak")
object IxteRoSdkImpl : IIxteRoSdk {

    lateinit var application: Application   //sdk 跟应用交互的必备条件
    lateinit var assetManager: AssetManager

    override fun init(
        application: Application,
        appKey: String,
        appSecret: String,
        log: LogLevel,
        localeCountry: LocaleCountry
    ) {
        IxteRoSdkImpl.application = application
        appKeyCache = appKey
        appSecretCache = appSecret

        appContext = application.applicationContext

        sdkLogLevel = log

        // methodCount(0) leaves call-stack lines out of each log entry, and every entry carries
        // the same fixed tag.
        Logger.addLogAdapter(
            AndroidLogAdapter(
                PrettyFormatStrategy.newBuilder()
                    .showThreadInfo(false)
                    .tag("HisenseSdk")
                    .methodCount(0)
                    .methodOffset(1)
                    .build()
            )
        )

        initObjectBox(application)

        assetManager = application.assets

    }


    override fun setLanguageType(languageType: LanguageType, callback: (Callback<Unit>) -> Unit) {
        val cb = Callback.create(callback)

        http {
            url = UrlInternal.SET_DEFAULT_LANGUAGE
            paramsMap = hashMapOf("defaultLanguageId" to languageType.index)
            success {
                // The language is saved locally only after the server accepts it, and it is stored
                // as the string form of the index.
                SPUtil.language = languageType.index.toString()
                cb.onSuccess?.invoke(Unit)
            }
            fail { cb.onFailure?.invoke(it) }
        }
    }


    override fun checkAppUpdate(
        versionCode: Int,
        callback: (Callback<CheckAppUpdateBean>) -> Unit
    ) {
        val cb = Callback.create(callback)

        http {
            url = UrlInternal.CHECK_APP_UPDATE
            // The app key comes from init; the !! throws if it is still null.
            paramsMap = hashMapOf("versionCode" to versionCode, "appId" to appKeyCache!!)
            success {
                log("TAG -->", it.toString())
                // the response is only parsed when a success listener is set
                cb.onSuccess?.let { onSuccess ->
                    val response = JSONObject(it!!).getJSONObject("response").toString()
                    onSuccess(Gson().fromJson(response, CheckAppUpdateBean::class.java)!!)
                }
            }
            fail { cb.onFailure?.invoke(it) }

        }
    }


}
