/*
 * Stores one optional callback for each message bean type, so a caller can choose which kinds of
 * incoming message to handle. An instance is built through create, whose receiver lambda calls the
 * setter-style methods or assigns the properties directly. Every callback starts as null, so code
 * that fires one must use a null-safe call, and any type left unset is simply not handled.
 */
package com.zalmevik.hismartsdk.service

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

class OnMessageReceivedListener {
    companion object {
        /**
         * Runs init on a fresh instance through apply and returns that same instance; for example,
         * create { onTextMessageReceived { } } sets only the text callback and leaves the other
         * nine null.
         */
        fun create(
            init: OnMessageReceivedListener.() -> Unit,
        ): OnMessageReceivedListener {
            return OnMessageReceivedListener().apply(init)
        }
    }

    /**
     * Holds the callback for the general MsgBean; nothing shown here forwards a typed message to
     * it, so the type-specific callbacks and this one are independent.
     */
    var onBaseMessageReceived: ((receiveBaseMessage: MsgBean) -> Unit)? = null
    var onTextMessageReceived: ((receiveTextMessage: MsgTypeTextBean) -> Unit)? = null
    var onWifiStatusMessageReceived: ((receiveWifiStatusMessage: MsgTypeWifiStatusBean) -> Unit)? = null
    var onAirConditioningStatusMessageReceived: ((receiveAirConditioningStatusMessage: MsgTypeAirConditioningStatusBean) -> Unit)? = null
    var onImageMessageReceived: ((receiveImageMessage: MsgTypeImageBean) -> Unit)? = null
    var onUndefineMessageReceived: ((receiveUndefineMessage: MsgTypeUndefineBean) -> Unit)? = null
    var onCmdResponseMessageReceived: ((receiveCmdResponseMessage: MsgTypeCmdResponseBean) -> Unit)? = null
    var onStatusWarnMessageReceived: ((receiveStatusWarnMessage: MsgTypeStatusWarnBean) -> Unit)? = null
    var onUserDeviceInteractionMessageReceived: ((receiveUserDeviceInteractionMessage: MsgTypeUserDeviceInteractionBean) -> Unit)? = null
    var onThirdDeviceWarnMessageReceived: ((receiveThirdDeviceWarnMessage: MsgTypeThirdDeviceWarnBean) -> Unit)? = null

    /**
     * A function can share its property's name because a call with a lambda resolves to the
     * function, while assignment targets the property. Each setter replaces any earlier callback,
     * so only the last one registered stays; to remove a callback, assign null to the property,
     * since the setter takes only a non-null lambda.
     */
    fun onBaseMessageReceived(callback: (receiveBaseMessage: MsgBean) -> Unit) {
        onBaseMessageReceived = callback
    }

    fun onTextMessageReceived(callback: (receiveTextMessage: MsgTypeTextBean) -> Unit) {
        onTextMessageReceived = callback
    }

    fun onWifiStatusMessageReceived(callback: (receiveWifiStatusMessage: MsgTypeWifiStatusBean) -> Unit) {
        onWifiStatusMessageReceived = callback
    }

    fun onAirConditioningStatusMessageReceived(callback: (receiveAirConditioningStatusMessage: MsgTypeAirConditioningStatusBean) -> Unit) {
        onAirConditioningStatusMessageReceived = callback
    }

    fun onImageMessageReceived(callback: (receiveImageMessage: MsgTypeImageBean) -> Unit) {
        onImageMessageReceived = callback
    }

    fun onUndefineMessageReceived(callback: (receiveUndefineMessage: MsgTypeUndefineBean) -> Unit) {
        onUndefineMessageReceived = callback
    }

    fun onCmdResponseMessageReceived(callback: (receiveCmdResponseMessage: MsgTypeCmdResponseBean) -> Unit) {
        onCmdResponseMessageReceived = callback
    }

    fun onStatusWarnMessageReceived(callback: (receiveStatusWarnMessage: MsgTypeStatusWarnBean) -> Unit) {
        onStatusWarnMessageReceived = callback
    }

    fun onUserDeviceInteractionMessageReceived(callback: (receiveUserDeviceInteractionMessage: MsgTypeUserDeviceInteractionBean) -> Unit) {
        onUserDeviceInteractionMessageReceived = callback
    }

    fun onThirdDeviceWarnMessageReceived(callback: (receiveThirdDeviceWarnMessage: MsgTypeThirdDeviceWarnBean) -> Unit) {
        onThirdDeviceWarnMessageReceived = callback
    }
}
