/*
 * Parcelable data holder for a scene condition; statusValue, statusName and statusParamValue have
 * no defaults, so callers must pass them.
 */
package com.zalmevik.hismartsdk.service.scene.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class SceneConditionBean
    (var wifiId: String = "", var deviceId: String = "", var deviceName: String = "", var statusValue: String,
     var statusName: String, var operateType: String = "", var statusParamValue: Int) : Parcelable
