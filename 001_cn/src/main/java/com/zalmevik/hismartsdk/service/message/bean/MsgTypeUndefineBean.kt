/*
 * Message payload with a title and a text, both empty by default.
 */
package com.zalmevik.hismartsdk.service.message.bean

data class MsgTypeUndefineBean(
    var title: String = "",
    var text: String = ""
): MsgBean()
