package com.zalmevik.hismartsdk.service.message.bean

/**
 * @ClassName MsgTypeStatusWarnBean
 * @Description 设备状态预警
 */
data class MsgTypeStatusWarnBean(
    var warning: String = "",
    var wifiid: String = "",
    var deviceid: String = "",
    var devTypeCode: String = ""
) : MsgBean()
