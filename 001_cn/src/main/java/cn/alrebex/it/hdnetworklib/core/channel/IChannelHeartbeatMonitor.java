package cn.alrebex.it.hdnetworklib.core.channel;

import cn.alrebex.it.hdnetworklib.external.IHeartbeatListener;

/**
 * Heartbeat listeners are keyed per connection. Removal is by key alone, with no listener
 * argument.
 */
public interface IChannelHeartbeatMonitor {

    /**
     * 监听心跳丢包
     *
     * @param connectKey IP_PORT Key
     * @param listener   监听callback
     */
    void addHeartbeatListener(String connectKey, IHeartbeatListener listener);

    /**
     * 移除丢包监听
     *
     * @param connectKey IP_PORT Key
     */
    void removeHeartbeatListener(String connectKey);

}
