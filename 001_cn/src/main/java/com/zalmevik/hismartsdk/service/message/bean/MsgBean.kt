/*
 * Holds one user message as an ObjectBox entity: an id of 0 marks an object not yet stored, and
 * the other fields are strings with defaults such as readStatus "1" (unread), msgType "1" (push)
 * and msgOwnerType "2" (family). The class is open so that typed message beans can extend it, and
 * copyValue lets an existing object take on another message's content.
 */
package com.zalmevik.hismartsdk.service.message.bean

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
open class MsgBean(
    @Id
    var id: Long = 0,
    var msgId: String = "", //	消息ID
    var readStatus: String = "1", //	1 未读；2 已读
    var formatId: String = "", //	模板ID
    var msgType: String = "1", //	1 推送消息；2 未读消息
    var content: String = "", //	消息内容
    var expireTime: String = "",
    var startTime: String = "",
    var customerMsgId: String = "", //	订阅方消息ID
    var msgLevel: String = "1", //	消息级别
    var msgOwnerType: String = "2", //	1 个人 2 家庭
    var msgOwnerId: String = "", //消息持有者ID，家庭ID或者个人ID
    var msgTypeCode: String = "" //	消息类型码
) {

    //将一个消息内容赋值到另一个已存在的消息内容
    fun copyValue(msgBean: MsgBean) {
        // The id is never copied, so the target keeps its own ObjectBox key while every other
        // field is overwritten.
        this.msgId = msgBean.msgId
        this.readStatus = msgBean.readStatus
        this.formatId = msgBean.formatId
        this.msgType = msgBean.msgType
        this.content = msgBean.content
        this.expireTime = msgBean.expireTime
        this.startTime = msgBean.startTime
        this.customerMsgId =  msgBean.customerMsgId
        this.msgLevel = msgBean.msgLevel
        this.msgOwnerType = msgBean.msgOwnerType
        this.msgOwnerId = msgBean.msgOwnerId
        this.msgTypeCode = msgBean.msgTypeCode
    }

}
