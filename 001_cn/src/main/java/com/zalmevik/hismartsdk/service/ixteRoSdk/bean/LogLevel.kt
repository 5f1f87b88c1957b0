package com.zalmevik.hismartsdk.service.ixteRoSdk.bean

/**
 * How much the SDK logs: every line at Verbose, none at None.
 */
enum class LogLevel {
    Verbose,
    None
}
