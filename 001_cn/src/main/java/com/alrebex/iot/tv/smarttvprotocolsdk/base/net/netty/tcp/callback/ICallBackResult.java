/*
 * Receives a send's result state, LongLinkState.SEND_OK or SEND_FAIL in LongLinkCreator.
 */
package com.alrebex.iot.tv.smarttvprotocolsdk.base.net.netty.tcp.callback;

/**
 * description：发送数据结果回调
 */

public interface ICallBackResult {
    void callBackResult(int state);
}
