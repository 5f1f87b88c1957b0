package com.zalmevik.hismartsdk.service.ixteRoSdk.bean

/**
 * The language the cloud answers in, by the id the cloud knows it under.
 */
enum class LanguageType(val index: Int) {
    Chinese(1),
    English(2)
}
