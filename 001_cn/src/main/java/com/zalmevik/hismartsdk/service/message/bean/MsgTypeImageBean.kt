package com.zalmevik.hismartsdk.service.message.bean

/**
 * @ClassName MsgTypeImageBean
 * @Description 图文消息
 */
data class MsgTypeImageBean(
    var title: String = "",
    var text: String = "",
    var content_img_url: String = "",
    var content_url: String = "",
    var content_url_name: String = "",
    var logo_url: String = ""
) : MsgBean()
