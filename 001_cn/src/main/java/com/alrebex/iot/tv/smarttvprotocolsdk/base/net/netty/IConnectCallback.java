/*
 * Reports a connection attempt's outcome as a success flag and message.
 */
package com.alrebex.iot.tv.smarttvprotocolsdk.base.net.netty;

/**
 * description：连接结果回调
 */

public interface IConnectCallback {
    void onConnect(boolean isSuccess, String msg);
}
