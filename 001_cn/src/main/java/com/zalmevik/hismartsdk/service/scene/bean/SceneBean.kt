/*
 * Parcelable scene record with its commands, trigger conditions and scheduling strings; every
 * property has a default, so a no-argument instance can be built.
 */
package com.zalmevik.hismartsdk.service.scene.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the parcel code from the constructor properties, so any new property must be
 * a type a Parcel can write.
 */
@Parcelize
data class SceneBean(
    var sceneId: String = "",
    var sceneName: String = "",
    var sceneIconId: String = "",
    var sceneType: String = "",
    var cmdList: List<SceneCmdBean> = ArrayList(),
    var sceneTrigCondition: List<SceneConditionBean> = ArrayList(),
    var status: String = "2",
    var executionCycle: String = "",
    var executionDate: String = "",
    var executionTime: String = ""
) : Parcelable
