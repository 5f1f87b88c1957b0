/*
 * Single-method callback that is handed one received data string.
 */
package com.alrebex.iot.tv.smarttvprotocolsdk.base.net.netty.tcp.callback;

/**
 * description：服务器返回数据结果接收
 */

public interface IDataReceiver {
    void onReceiver(String data);
}
