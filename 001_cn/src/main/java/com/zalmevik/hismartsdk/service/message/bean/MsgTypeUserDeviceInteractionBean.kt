/*
 * Message payload holding a single text string, empty by default, under MsgBean.
 */
package com.zalmevik.hismartsdk.service.message.bean

data class MsgTypeUserDeviceInteractionBean (
    var text: String = "")
    : MsgBean()
