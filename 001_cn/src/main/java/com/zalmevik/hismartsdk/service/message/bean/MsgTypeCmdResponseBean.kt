/*
 * Adds a command-response status, wifiid and deviceid to MsgBean, and data-class equality ignores
 * the inherited fields.
 */
package com.zalmevik.hismartsdk.service.message.bean

data class MsgTypeCmdResponseBean(
    var status: String = "",
    var wifiid: String = "",
    var deviceid: String = "",
) : MsgBean()
