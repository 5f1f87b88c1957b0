package com.zalmevik.hismartsdk.hisensecloud.utils

import com.zalmevik.hismartsdk.BuildConfig

object Util {

    /**
     * True for the SDK's release build.
     */
    fun isBuildStable(): Boolean = !BuildConfig.DEBUG
}
