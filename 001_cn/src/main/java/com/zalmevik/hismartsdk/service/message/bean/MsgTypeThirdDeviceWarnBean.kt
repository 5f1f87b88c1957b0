package com.zalmevik.hismartsdk.service.message.bean

/**
 * @ClassName MsgTypeThirdDeviceWarnBean
 * @Description 设备告警消息(品牌设备)
 */
data class MsgTypeThirdDeviceWarnBean(
    var warning: String = "",
    var wifiid: String = "",
    var deviceid: String = "",
    var thirdinfo: String = "",
    var devicenickname: String = ""
) : MsgBean()
