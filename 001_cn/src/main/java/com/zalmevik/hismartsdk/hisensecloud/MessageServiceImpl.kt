package com.zalmevik.hismartsdk.hisensecloud

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zalmevik.hismartsdk.hisensecloud.utils.MessageServiceUtil
import com.zalmevik.hismartsdk.hisensecloud.utils.MessageServiceUtil.getPushChannelAndStart
import com.zalmevik.hismartsdk.hisensecloud.utils.MessageServiceUtil.msgListenerList
import com.zalmevik.hismartsdk.hisensecloud.utils.MessageServiceUtil.stopPushChannel
import com.zalmevik.hismartsdk.hisensecloud.utils.MessageServiceUtil.userId
import com.zalmevik.hismartsdk.hisensecloud.utils.http.UrlInternal
import com.zalmevik.hismartsdk.hisensecloud.utils.http.http
import com.zalmevik.hismartsdk.service.Callback
import com.zalmevik.hismartsdk.service.FailureBean
import com.zalmevik.hismartsdk.service.OnMessageReceivedListener
import com.zalmevik.hismartsdk.service.message.IMessageService
import com.zalmevik.hismartsdk.service.message.bean.MsgBean
import com.zalmevik.hismartsdk.service.message.bean.MsgBean_
import org.json.JSONObject

/**
 * 消息模块实现
 */
object MessageServiceImpl : IMessageService {

    /**
     * Keep the returned instance. unsubscribePushMsg only removes a listener that the list
     * considers equal to it.
     */
    override fun subscribePushMsg(onMessageReceived: OnMessageReceivedListener?.() -> Unit): OnMessageReceivedListener {
        val listenerListener = OnMessageReceivedListener.create(onMessageReceived)
        // Each call wraps the lambda in a new listener, so this check skips only listeners the
        // list treats as equal.
        if (!msgListenerList.contains(listenerListener)) {
            log(TAG, " [subscribePushMsg] add ${onMessageReceived.hashCode()}")
            msgListenerList.add(listenerListener)
        }
        return listenerListener
    }

    override fun unsubscribePushMsg(onMessageReceivedListener: OnMessageReceivedListener) {
        if (msgListenerList.contains(onMessageReceivedListener)) {
            log(TAG, " [unsubscribePushMsg] remove ${onMessageReceivedListener.hashCode()}")
            msgListenerList.remove(onMessageReceivedListener)
        }
    }

    /**
     * 创建消息推送通道
     */
    override fun createMsgConnection(userId: String) {
        log(TAG, "createMsgConnection--userId: $userId")
        // Uses the given userId to open the channel. The queries in this object filter by
        // MessageServiceUtil.userId.
        getPushChannelAndStart(userId)
    }

    /**
     * 销毁消息推送通道
     */
    override fun cancelMsgConnection(runFlag: Boolean) {
        log(TAG, "cancelMsgConnection--")
        // runFlag is passed through unchanged to stopPushChannel.
        stopPushChannel(runFlag)
    }

    /**
     * pageNo 从0开始
     * msgType
     * 1.为空时获取所有消息
     * 2.多个类型用","分隔，支持2个或3个类型
     */
    override fun getMsgListByPageNo(
        pageNo: Int,
        pageSize: Int,
        msgType: String,
        callback: Callback<List<MsgBean>?>.() -> Unit
    ) {
        val callbackListener = Callback.create(callback)
        var list: List<MsgBean>? = null
        http {
            url = UrlInternal.GET_MSG_AND_CHANNELS
            post = false
            success {
                // A malformed response throws outside the try below, so it does not reach
                // onFailure.
                val responseJson = JSONObject(it)
                    .getJSONObject("response")
                val jsonArray = responseJson.getJSONArray(
                    "msgList"
                ).toString()
                // Server messages are cached first. The page returned below is read from the local
                // store, filtered by the current userId, not from this response.
                val msgList = Gson().fromJson<List<MsgBean>>(
                    jsonArray, object : TypeToken<List<MsgBean?>?>() {}.type
                )
                log("abcd", "Impl--$msgList")
                if (msgList?.isNotEmpty() == true) {
                    for (msg in msgList) {
                        log("abcd", "Impl--$msg")
                        log("abcd", "Impl--" + msg.formatId + ", " + msg.msgId + ", " + msg.content)
                        MessageServiceUtil.cacheMsg(msg)
                    }
                }
                try {
                    list = when {
                        // An empty msgType matches every formatId for the current userId.
                        msgType.isEmpty() ->
                            getMsgBox().query().equal(
                                MsgBean_.customerMsgId, userId
                            )
                                .order(MsgBean_.id)
                                .orderDesc(MsgBean_.startTime)
                                .build()
                                .find(
                                    (pageNo * pageSize).toLong(),
                                    pageSize.toLong()
                                )
                        !msgType.contains(",") ->
                            getMsgBox().query().equal(
                                MsgBean_.customerMsgId, userId
                            ).and().equal(MsgBean_.formatId, msgType)
                                .order(MsgBean_.id)
                                .orderDesc(MsgBean_.startTime)
                                .build()
                                .find(
                                    (pageNo * pageSize).toLong(),
                                    pageSize.toLong()
                                )
                        else -> {
                            // Only two or three types are queried. Any other count leaves list as
                            // null, and onSuccess receives null.
                            val arr = msgType.split(",")
                            when (arr.size) {
                                2 ->
                                    getMsgBox().query().equal(
                                        MsgBean_.formatId, arr[0]
                                    ).or().equal(MsgBean_.formatId, arr[1]).and().equal(
                                        MsgBean_.customerMsgId, userId
                                    ).orderDesc(MsgBean_.startTime)
                                        .build()
                                        .find(
                                            (pageNo * pageSize).toLong(),
                                            pageSize.toLong()
                                        )
                                3 ->
                                    getMsgBox().query().equal(
                                        MsgBean_.formatId, arr[0]
                                    ).or().equal(MsgBean_.formatId, arr[1]).or().equal(
                                        MsgBean_.formatId, arr[2]
                                    ).and().equal(MsgBean_.customerMsgId, userId).orderDesc(MsgBean_.startTime)
                                        .build()
                                        .find(
                                            (pageNo * pageSize).toLong(),
                                            pageSize.toLong()
                                        )
                                else -> list
                            }
                        }
                    }
                    callbackListener.onSuccess?.invoke(list)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    callbackListener.onFailure?.invoke(FailureBean.MESSAGE_READ_CACHE_ERROR)
                }
                log(
                    TAG, " [getMsgListByPageNo] pageNo:$pageNo  " +
                            "pageSize:$pageSize  " +
                            "list:$list"
                )
            }
            fail {
                callbackListener.onFailure?.invoke(it)
            }
        }
    }

    /**
     * 标记消息已读
     */
    override fun markMessageAlreadyRead(msgId: String, callback: Callback<Unit>.() -> Unit) {
        val callbackListener = Callback.create(callback)
        try {
            getMsgBox().query()
                .equal(MsgBean_.customerMsgId, userId).and()
                .equal(MsgBean_.msgId, msgId).build()
                .findFirst()?.apply {
                    // "2" marks read, and countUnReadNumberInMessage counts "1" as unread. Keep
                    // these values in step.
                    readStatus = "2"
                    getMsgBox().put(this)
                }
            // Success is also reported when no message matches msgId and nothing is updated.
            callbackListener.onSuccess?.invoke(Unit)
        } catch (e: Exception) {
            e.printStackTrace()
            callbackListener.onFailure?.invoke(FailureBean.MESSAGE_REFRESH_ERROR)

        }

        log(TAG, " [markMessageAlreadyRead] msgId:$msgId")
    }

    /**
     * 删除多条消息
     */
    override fun deleteMessages(msgIdList: List<String>, callback: Callback<Unit>.() -> Unit) {
        val callbackListener = Callback.create(callback)
        val msgKeyList = mutableListOf<Long>()
        msgIdList.forEach { msgId ->
            getMsgBox().query()
                .equal(MsgBean_.customerMsgId, userId).and()
                .equal(MsgBean_.msgId, msgId).build()
                .findFirst()?.apply {
                    msgKeyList.add(id)
                } ?: run {
                // Any msgId with no stored match for the current userId ends the call here with
                // onFailure. Nothing has been removed yet.
                callbackListener.onFailure?.invoke(FailureBean.MESSAGE_DELETE_ERROR)
                return
            }
        }

        try {
            // Only runs once every msgId has resolved to a stored key, so the removal is all or
            // nothing for the given list.
            getMsgBox().removeByKeys(msgKeyList)
            callbackListener.onSuccess?.invoke(Unit)
        } catch (e: Exception) {
            e.printStackTrace()
            log(TAG, " [deleteMessages] error:${e.message}")
            callbackListener.onFailure?.invoke(FailureBean.MESSAGE_DELETE_ERROR)
        }

        log(TAG, " [deleteMessages] msgIdList:$msgIdList")
    }

    override fun countUnReadNumberInMessage(callback: Callback<Int>.() -> Unit) {
        val callbackListener = Callback.create(callback)
        var count = 0
        try {
            // Counts only messages of the current userId whose readStatus is still "1".
            count = getMsgBox().query()
                .equal(MsgBean_.customerMsgId, userId).and()
                .equal(MsgBean_.readStatus, "1").build().count().toInt()
            callbackListener.onSuccess?.invoke(count)
        } catch (e: Exception) {
            e.printStackTrace()
            callbackListener.onFailure?.invoke(FailureBean.MESSAGE_SEARCH_ERROR)
        }

        // Logs 0 when the query failed.
        log(TAG, " [countUnReadNumberInMessage] count:$count")
    }

    /**
     * Resolves to the simple name of this object's class.
     */
    private val TAG: String = this.javaClass.simpleName
}
