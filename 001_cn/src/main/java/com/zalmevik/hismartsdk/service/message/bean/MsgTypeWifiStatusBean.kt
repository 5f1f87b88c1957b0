/*
 * Message payload whose onlinestats defaults to 2 and wifiid to empty.
 */
package com.zalmevik.hismartsdk.service.message.bean

data class MsgTypeWifiStatusBean (
    var onlinestats:Int = 2,
    var wifiid: String = "")
    : MsgBean()
