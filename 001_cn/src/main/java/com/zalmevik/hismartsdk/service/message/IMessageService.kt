package com.zalmevik.hismartsdk.service.message

import com.zalmevik.hismartsdk.service.Callback
import com.zalmevik.hismartsdk.service.OnMessageReceivedListener
import com.zalmevik.hismartsdk.service.message.bean.MsgBean

/**
 * Message channel and message-list operations. Keep the listener that subscribePushMsg returns: it
 * is the handle unsubscribePushMsg takes. Results arrive through callback lambdas. msgType uses
 * the same string codes as MsgBean.msgType, so pass "1" or "2" as text.
 */
interface IMessageService {

    /**
     * 创建消息通道。
     * @param userId 用户ID。
     */
    fun createMsgConnection(userId: String)

    /**
     * 关闭消息通道。
     * @param runFlag false 暂停消息监听；true 停止消息监听。
     */
    fun cancelMsgConnection(runFlag: Boolean)

    /**
     * 订阅服务端推送消息。
     * @param onMessageReceived 消息接收回调。
     */
    fun subscribePushMsg(onMessageReceived: (OnMessageReceivedListener?.() -> Unit)): OnMessageReceivedListener

    /**
     * 取消订阅消息推送。
     * @param onMessageReceivedListener 订阅时返回的消息监听。
     */
    fun unsubscribePushMsg(onMessageReceivedListener: OnMessageReceivedListener)

    /**
     * 请求分页获取用户消息。
     * @param pageNo 页码。
     * @param pageSize 每页大小。
     * @param msgType 消息传输类型：1 推送消息；2 未读消息。
     * @param callback 请求结果回调。
     */
    fun getMsgListByPageNo(pageNo: Int, pageSize: Int, msgType: String, callback: ((Callback<List<MsgBean>?>) -> Unit))

    /**
     * 请求标记消息为已读。
     * @param msgId 消息唯一ID。
     * @param callback 请求结果回调。
     */
    fun markMessageAlreadyRead(msgId: String, callback: ((Callback<Unit>) -> Unit))

    /**
     * 请求删除消息。
     * @param msgIdList 消息ID列表。
     * @param callback 请求结果回调。
     */
    fun deleteMessages(msgIdList: List<String>, callback: ((Callback<Unit>) -> Unit))

    /**
     * 请求用户消息未读数
     * @param callback 请求结果回调。
     */
    fun countUnReadNumberInMessage(callback: (Callback<Int>) -> Unit)
}
