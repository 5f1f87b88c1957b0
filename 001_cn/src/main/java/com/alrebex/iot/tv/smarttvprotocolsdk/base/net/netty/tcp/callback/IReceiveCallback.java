/*
 * Single-method callback that is handed one received data string.
 */
package com.alrebex.iot.tv.smarttvprotocolsdk.base.net.netty.tcp.callback;

/**
 * description：数据接收回调
 */

public interface IReceiveCallback {
    void onReceive(String data);
}
