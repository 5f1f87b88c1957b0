/*
 * Parcelable data holder for a scene command; cmdParm alone has no default, so callers must supply
 * it.
 */
package com.zalmevik.hismartsdk.service.scene.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class SceneCmdBean
    (var wifiId: String = "", var deviceId: String = "", var deviceName: String = "",var cmdId: String = "", var cmdParm: Int,var cmdName: String = "") : Parcelable
