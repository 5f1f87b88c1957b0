/*
 * Fetches the stored message list and push-channel details over HTTP, saves any messages not
 * already in msgBox, then keeps a websocket subscription to the push server open and sends each
 * pushed message to registered listeners according to its formatId. Control runs from
 * getPushChannelAndStart to getPushChannelAndMsgs, which it tries at most twice, and then to the
 * reconnect loop in startPushChannel; each push passes through processMsgCallback, which calls
 * cacheMsg and the device refresh helpers before notifying listeners. The shared state is
 * runningFlag, userId, the listener list and one push client instance. stopPushChannel ends the
 * loop by clearing runningFlag.
 */
package com.zalmevik.hismartsdk.hisensecloud.utils

import android.util.Base64
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zalmevik.hismartsdk.deviceService
import com.zalmevik.hismartsdk.hisensecloud.log
import com.zalmevik.hismartsdk.hisensecloud.msgBox
import com.zalmevik.hismartsdk.hisensecloud.utils.bean.MsgResultBean
import com.zalmevik.hismartsdk.hisensecloud.utils.http.UrlInternal
import com.zalmevik.hismartsdk.hisensecloud.utils.http.http
import com.zalmevik.hismartsdk.service.Callback
import com.zalmevik.hismartsdk.service.OnMessageReceivedListener
import com.zalmevik.hismartsdk.service.device.bean.DeviceNetStatusEnum
import com.zalmevik.hismartsdk.service.message.bean.MsgBean
import com.zalmevik.hismartsdk.service.message.bean.MsgTypeAirConditioningStatusBean
import com.zalmevik.hismartsdk.service.message.bean.MsgTypeCmdResponseBean
import com.zalmevik.hismartsdk.service.message.bean.MsgTypeImageBean
import com.zalmevik.hismartsdk.service.message.bean.MsgTypeStatusWarnBean
import com.zalmevik.hismartsdk.service.message.bean.MsgTypeTextBean
import com.zalmevik.hismartsdk.service.message.bean.MsgTypeThirdDeviceWarnBean
import com.zalmevik.hismartsdk.service.message.bean.MsgTypeUndefineBean
import com.zalmevik.hismartsdk.service.message.bean.MsgTypeUserDeviceInteractionBean
import com.zalmevik.hismartsdk.service.message.bean.MsgTypeWifiStatusBean
import com.zalmevik.ngxpushstream.Impl.NgxPushStreamClientImpl
import com.zalmevik.ngxpushstream.PushMessageParams
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import org.json.JSONArray
import org.json.JSONObject

object MessageServiceUtil {

    private val TAG: String = MessageServiceUtil::class.java.simpleName
    /**
     * processMsgCallback walks this list for every message. Each callback is invoked with !!, so a
     * listener must set every callback for the formats it may receive, or dispatch throws.
     */
    val msgListenerList: MutableList<OnMessageReceivedListener> = mutableListOf()
    /**
     * Stamped as customerMsgId on every parsed or cached message. It stays empty until
     * getPushChannelAndStart sets it.
     */
    var userId: String = ""

    /**
     * One client instance is shared by every run of the loop and by stopPushChannel.
     */
    private var ngxPushStreamClient: NgxPushStreamClientImpl? = NgxPushStreamClientImpl()
    private var pushMessageParams: PushMessageParams? = null

    @Volatile
    private var runningFlag: Boolean = true

    /**
     * The flag is set true before launching, so an earlier stop does not end the new loop at once.
     * If both fetch attempts fail, the failure is only logged and no push channel is started.
     */
    fun getPushChannelAndStart(userId: String) {
        this.runningFlag = true
        this.userId = userId
        // The Deferred is discarded, and GlobalScope ties the work to no lifecycle, so only
        // runningFlag stops it.
        GlobalScope.async {
            getPushChannelAndMsgs {
                success { msgResultBean ->
                    startPushChannel(msgResultBean)
                }
                failure {
                    log(TAG, " [getPushChannelAndMsgs] failure:$it")
                    getPushChannelAndMsgs {
                        success { msgResultBean ->
                            startPushChannel(msgResultBean)
                        }
                        failure {
                            log(TAG, " [getPushChannelAndMsgs] failure:$it")
                        }
                    }
                }
            }
        }

    }

    internal fun startPushChannel(msgResultBean: MsgResultBean){
        log(TAG, "startPushChannel--msgResultBean:$msgResultBean")
        log(TAG, "ngxPushStreamClient: $ngxPushStreamClient, runningFlag: $runningFlag")
        GlobalScope.async {
            // Each pass checks the flag and then rebuilds the params, registers the callback and
            // subscribes. When subscribe returns normally, the loop subscribes again straight
            // away; only an exception causes the 5-second pause.
            while (true) {
                if (!runningFlag) {
                    ngxPushStreamClient?.destroy()
                    return@async
                }

                try {
                    // SPUtil.token is read on every pass, so a reconnect uses the token current at
                    // that moment. A non-numeric port makes Integer.valueOf throw
                    // NumberFormatException, which lands in the catch and is retried every 5
                    // seconds.
                    pushMessageParams = PushMessageParams(
                        msgResultBean.pushServerIp,
                        Integer.valueOf(msgResultBean.pushServerPort),
                        PushMessageParams.PushMethod.WEBSOCKET,
                        msgResultBean.pushChannels,
                        SPUtil.token)
                    log(TAG, "connect------")
                    ngxPushStreamClient!!.registerCallBack {
                        processMsgCallback(it)
                    }
                    ngxPushStreamClient!!.subscribe(pushMessageParams)
                } catch (exception: Exception) {
                    log(TAG, "TCP link Exception: $exception")
                    exception.printStackTrace()
                    // 连接失败后等待5秒再重试
                    try {
                        // delay suspends the coroutine without blocking a thread. A stop made
                        // during the wait takes effect at the flag check on the next pass.
                        delay(5000L)
                    } catch (e: InterruptedException) {
                        log(TAG, "TCP async Exception: $e")
                        e.printStackTrace()
                    }
                }

            }
        }
    }

    /**
     * The client is destroyed before the flag is stored. Passing true leaves the loop running, so
     * it subscribes again; passing false makes the loop destroy the client once more at its next
     * check and then exit.
     */
    fun stopPushChannel(runFlag : Boolean){
        log(TAG, "stopPushChannel--ngxPushStreamClient: $ngxPushStreamClient")
        if (null != ngxPushStreamClient) {
            ngxPushStreamClient?.destroy()
        }
        runningFlag = runFlag
    }

    internal fun processMsgCallback(msg : String){
        // The payload is Base64-encoded UTF-8 JSON. A decode failure yields an empty string, which
        // JSONObject rejects with a JSONException, so that message reaches no listener.
        val decodeMsg : String = try {
            (Base64.decode(msg.toByteArray(), Base64.DEFAULT)).toString(charset("UTF-8"))
        }catch (e : Exception){
            e.printStackTrace()
            log(TAG, "processMsgCallback msg:$msg decodeMsg fail:${e.message}")
            ""
        }
        log(TAG, "processMsgCallback decodeMsg：$decodeMsg \n msg:$msg ")
        val jsonObject = JSONObject(decodeMsg)
        // The whole object becomes the envelope bean, while content stays a raw JSON string that
        // each branch parses again into its own type.
        val msgBean = Gson().fromJson(jsonObject.toString(), MsgBean::class.java)
        msgBean.customerMsgId = userId
        // getString throws if formatId, content or msgTypeCode is missing, so all three are
        // required.
        val formatId = jsonObject.getString("formatId")
        val content = jsonObject.getString("content")
        val msgTypeCode = jsonObject.getString("msgTypeCode")
        // 刷新设备列表
        refreshDeviceList(msgTypeCode)
        // Formats 2 and 3 are status updates: they are not cached and go to the device status
        // listeners first. All other formats are cached before their listeners run. For example,
        // formatId "7" is stored with msgOwnerType "4" and the device nickname, then a
        // MsgTypeStatusWarnBean goes to onStatusWarnMessageReceived. An unknown formatId such as
        // "12" is cached and the envelope goes to onBaseMessageReceived.
        when(formatId){
            "1" ->{
                cacheMsg(msgBean)
                val msgTypeTextBean = Gson().fromJson(content, MsgTypeTextBean::class.java)
                msgTypeTextBean.copyValue(msgBean)
                msgListenerList.forEach {
                    it.onTextMessageReceived!!.invoke(msgTypeTextBean)
                }
            }
            "2" ->{
                val msgTypeWifiStatusBean = Gson().fromJson(content, MsgTypeWifiStatusBean::class.java)
                msgTypeWifiStatusBean.copyValue(msgBean)
                refreshDeviceNetStatus(msgTypeWifiStatusBean)
                msgListenerList.forEach {
                    it.onWifiStatusMessageReceived!!.invoke(msgTypeWifiStatusBean)
                }
            }
            "3" ->{
                val msgTypeAirBean = Gson().fromJson(content, MsgTypeAirConditioningStatusBean::class.java)
                msgTypeAirBean.copyValue(msgBean)
                refreshDevicePropertyStatus(msgTypeAirBean)
                msgListenerList.forEach {
                    it.onAirConditioningStatusMessageReceived!!.invoke(msgTypeAirBean)
                }
            }
            "4" ->{
                cacheMsg(msgBean)
                val msgTypeImageBean = Gson().fromJson(content, MsgTypeImageBean::class.java)
                msgTypeImageBean.copyValue(msgBean)
                msgListenerList.forEach {
                    it.onImageMessageReceived!!.invoke(msgTypeImageBean)
                }
            }
            "5" ->{
                cacheMsg(msgBean)
                val msgTypeUndefineBean = Gson().fromJson(content, MsgTypeUndefineBean::class.java)
                msgTypeUndefineBean.copyValue(msgBean)
                msgListenerList.forEach {
                    it.onUndefineMessageReceived!!.invoke(msgTypeUndefineBean)
                }
            }
            "6" ->{
                cacheMsg(msgBean)
                val msgTypeCmdResponseBean = Gson().fromJson(content, MsgTypeCmdResponseBean::class.java)
                msgTypeCmdResponseBean.copyValue(msgBean)
                msgListenerList.forEach {
                    it.onCmdResponseMessageReceived!!.invoke(msgTypeCmdResponseBean)
                }
            }
            "7" ->{
                cacheMsg(msgBean)
                val msgTypeStatusWarnBean = Gson().fromJson(content, MsgTypeStatusWarnBean::class.java)
                msgTypeStatusWarnBean.copyValue(msgBean)
                msgListenerList.forEach {
                    it.onStatusWarnMessageReceived!!.invoke(msgTypeStatusWarnBean)
                }
            }
            "8" ->{
                cacheMsg(msgBean)
                val msgTypeUserDeviceInteractionBean = Gson().fromJson(content, MsgTypeUserDeviceInteractionBean::class.java)
                msgTypeUserDeviceInteractionBean.copyValue(msgBean)
                msgListenerList.forEach {
                    it.onUserDeviceInteractionMessageReceived!!.invoke(msgTypeUserDeviceInteractionBean)
                }
            }
            "9" ->{
                cacheMsg(msgBean)
                val msgTypeThirdDeviceWarnBean = Gson().fromJson(content, MsgTypeThirdDeviceWarnBean::class.java)
                msgTypeThirdDeviceWarnBean.copyValue(msgBean)
                msgListenerList.forEach {
                    it.onThirdDeviceWarnMessageReceived!!.invoke(msgTypeThirdDeviceWarnBean)
                }
            }
            else ->{
                cacheMsg(msgBean)
                msgListenerList.forEach {
                    it.onBaseMessageReceived!!.invoke(msgBean)
                }
            }
        }

    }


    /**
     * Forwards wifiid, deviceid and the raw properties to every listener in
     * DeviceServiceUtil.statusChangedListenerList.
     */
    private fun refreshDevicePropertyStatus(bean: MsgTypeAirConditioningStatusBean) {
        log(TAG, "[refreshDevicePropertyStatus]$bean")
        DeviceServiceUtil.statusChangedListenerList.forEach {
            it.onPropertyStatusChanged!!.invoke(bean.wifiid, bean.deviceid, bean.properties)
        }
    }
    private fun refreshDeviceNetStatus(bean: MsgTypeWifiStatusBean) {
        log(TAG, "[refreshDeviceNetStatus]$bean")
        // Starts at OFFLINE and compares the string form of onlinestats with each enum flag. The
        // last match wins, and a value matching no flag stays OFFLINE.
        var netStatus = DeviceNetStatusEnum.OFFLINE
        DeviceNetStatusEnum.values().forEach {
            if(bean.onlinestats.toString() == it.flag) netStatus = it
        }
        DeviceServiceUtil.statusChangedListenerList.forEach {
            // The device-id argument is always an empty string here, so listeners must identify
            // the device by wifiid.
            it.onNetStatusChanged!!.invoke(bean.wifiid, "", netStatus)
        }
    }

    /**
     * 根据code刷新设备列表
     */
    private fun refreshDeviceList(msgTypeCode: String) {
        log(TAG, "[refreshDeviceList]$msgTypeCode")
        // Only the two share-cancel codes trigger a fresh device list, which is sent to every list
        // listener. No failure block is given, so a failed fetch notifies no one.
        when(msgTypeCode){
            "share_owner_cancel", "share_user_cancel"->
                deviceService.getDeviceList {
                    success { result ->
                        DeviceServiceUtil.deviceListChangedListenerList.forEach { listener ->
                            listener.invoke(result)
                        }
                    }
                }
        }
    }

    /**
     * Scans every cached message for the same msgId and skips duplicates, so refetching the list
     * or receiving a repeated push stores nothing twice. msgBean is modified in place before being
     * saved, so callers see the changes.
     */
    fun cacheMsg(msgBean: MsgBean){
        var flag = false
        msgBox.all?.forEach {
            if(msgBean.msgId == it.msgId){
                flag = true
            }
        }
        if(!flag){
            log(TAG, "cacheMsg msg--readStatus: ${msgBean.readStatus}")
            try {
                // 如果是状态告警，将设备名称放入msgOwnerId，并且修改消息类型为4
                if(msgBean.formatId == "7"){
                    msgBean.msgOwnerType = "4"
                    val bean = Gson().fromJson(msgBean.content, MsgTypeStatusWarnBean::class.java)
                    // Looks the device up in DeviceServiceUtil.deviceList; if that list has not
                    // been loaded yet, the owner id becomes an empty name.
                    val deviceName : String = DeviceServiceUtil.deviceList.find { it.devId == bean.deviceid }?.devNickName?:""
                    msgBean.msgOwnerId = deviceName
                }

                // Set here too because messages from the HTTP list never pass through
                // processMsgCallback.
                msgBean.customerMsgId = userId
                msgBox.put(msgBean)
            } catch (e : Exception){
                e.printStackTrace()
                log(TAG, "cacheMsg 50304 消息保存失败 msg:$msgBean")
            }

        }
    }


    /**
     * Makes a GET request. The response object must hold msgList, pushChannels, pushServerIp and
     * pushServerPort, or the JSON accessors throw. Each listed message is cached before the push
     * details are returned through onSuccess.
     */
    internal fun getPushChannelAndMsgs(callback: Callback<MsgResultBean>.() -> Unit){
        val cb = Callback.create(callback)
        http { // 获取消息列表和推送通道
            url = UrlInternal.GET_MSG_AND_CHANNELS
            post = false
            success {
                val jsonObject = JSONObject(it)
                val msgListResult = jsonObject.getJSONObject("response")
                val jsonArr = msgListResult.getJSONArray("msgList").toString()
                val msgBeans:List<MsgBean>? = Gson().fromJson(jsonArr,object : TypeToken<List<MsgBean>>(){}.type)
                log(TAG, "util--$msgBeans")
                if(null != msgBeans && msgBeans.isNotEmpty()){
                    msgBeans.forEach { msgBean ->
                        log(TAG, "util--$msgBean")
                        log(TAG, "util--${msgBean.formatId}, ${msgBean.msgId}, ${msgBean.content}, ${msgBean.readStatus}")
                        cacheMsg(msgBean)
                    }
                }

                // The cast requires pushChannels to be a JSONArray whose elements are objects,
                // each with a pushChannel string.
                val pushChannels = msgListResult["pushChannels"] as JSONArray
                val pushChannelsList = mutableListOf<String>()
                for (i in 0 until pushChannels.length()) {
                    val channelJson = pushChannels[i] as JSONObject
                    val channel = channelJson.getString("pushChannel")
                    pushChannelsList.add(channel)
                }

                cb.onSuccess?.invoke(
                    MsgResultBean(
                        pushChannels = pushChannelsList,
                        pushServerIp = msgListResult.getString("pushServerIp"),
                        pushServerPort = msgListResult.getString("pushServerPort")
                    )
                )
            }
            fail {
                // The failure is passed on unchanged, and getPushChannelAndStart uses it to retry
                // once.
                cb.onFailure?.invoke(it)
            }
        }
    }
}
