package com.alrebex.iot.tv.smarttvprotocolsdk.base.net.netty.tcp.callback;

/**
 * description：长连接的状态监听器
 */

public interface ILongLinkStatusListener {

    /**
     * TCP 长连接的状态回调
     * @param oldTcpState 旧状态
     * @param newTcpState 新状态
     */
    void onLongLinkStatusListener(int oldTcpState, int newTcpState);
}
