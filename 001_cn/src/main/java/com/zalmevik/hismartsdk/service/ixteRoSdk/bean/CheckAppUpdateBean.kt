package com.zalmevik.hismartsdk.service.ixteRoSdk.bean

/**
 * The cloud's answer to the app's update check.
 */
data class CheckAppUpdateBean(
    var versionCode: Int = 0,
    var versionName: String = "",
    var downloadUrl: String = "",
    var description: String = ""
)
