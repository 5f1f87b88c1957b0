/*
 * Holds message results together with the push channels and the push server address and port, all
 * defaulting to empty.
 */
package com.zalmevik.hismartsdk.hisensecloud.utils.bean

import com.zalmevik.hismartsdk.service.message.bean.MsgBean

data class MsgResultBean(var msgList: List<MsgBean> = ArrayList(),
                         var pushChannels: List<String> = ArrayList(),
                         var pushServerIp: String = "",
                         var pushServerPort: String = "")
