package com.zalmevik.hismartsdk.service.ixteRoSdk.bean

/**
 * The country whose cloud the SDK uses.
 */
enum class LocaleCountry {
    China
}
