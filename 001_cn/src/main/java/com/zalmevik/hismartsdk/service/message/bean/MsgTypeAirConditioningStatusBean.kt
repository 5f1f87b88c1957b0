/*
 * Adds an air-conditioner status, wifiid, deviceid and a properties map, empty by default, to
 * MsgBean.
 */
package com.zalmevik.hismartsdk.service.message.bean

/**
 * Generated equals and hashCode use only these four fields, not the inherited MsgBean fields.
 */
data class MsgTypeAirConditioningStatusBean(
    var status: String = "",
    var wifiid: String = "",
    var deviceid: String = "",
    var properties: Map<String, Any> = mutableMapOf(),
) : MsgBean()
