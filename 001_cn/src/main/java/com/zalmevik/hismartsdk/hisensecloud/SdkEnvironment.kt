package com.zalmevik.hismartsdk.hisensecloud

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.zalmevik.hismartsdk.MyObjectBox
import com.zalmevik.hismartsdk.service.ixteRoSdk.bean.LogLevel
import com.zalmevik.hismartsdk.service.message.bean.MsgBean
import com.orhanobut.logger.Logger
import io.objectbox.Box
import io.objectbox.BoxStore

/*
 * What init sets for the whole SDK: the app's context, key and secret, the log level, and the message store.
 */

var appContext: Context? = null

var appKeyCache: String? = null

var appSecretCache: String? = null

var sdkLogLevel: LogLevel = LogLevel.Verbose

private var boxStore: BoxStore? = null

fun log(tag: String, msg: String) {
    if (sdkLogLevel != LogLevel.None) {
        Logger.t(tag).d(msg)
    }
}

@JvmName("logAs")
fun String.log(msg: String) = log(this, msg)

fun showToastSdk(text: String) {
    val context = appContext ?: return
    Handler(Looper.getMainLooper()).post { Toast.makeText(context, text, Toast.LENGTH_SHORT).show() }
}

/**
 * The text of a file the SDK ships in the app's assets.
 */
fun getFileText(path: String): String =
    IxteRoSdkImpl.assetManager.open(path).bufferedReader(Charsets.UTF_8).use { it.readText() }

/**
 * Opens the SDK's object store. Where the store's native library cannot be loaded, the SDK runs without it
 * and the message box is not available.
 */
fun initObjectBox(application: Application) {
    if (boxStore != null) {
        return
    }
    try {
        boxStore = MyObjectBox.builder().androidContext(application).build()
    } catch (e: LinkageError) {
        log("HisenseSdk", "object store not available: ${e.message}")
    }
}

fun getMsgBox(): Box<MsgBean> =
    (boxStore ?: throw IllegalStateException("object store not open")).boxFor(MsgBean::class.java)

@get:JvmName("msgBoxOfStore")
val msgBox: Box<MsgBean>
    get() = getMsgBox()
