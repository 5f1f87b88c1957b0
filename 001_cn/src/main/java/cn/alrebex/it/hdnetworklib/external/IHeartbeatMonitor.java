package cn.alrebex.it.hdnetworklib.external;

/**
 * 心跳事件监听器接口
 */
public interface IHeartbeatMonitor {

    /**
     * 配置心跳事件监听器
     *
     * @param listener 监听器
     */
    void setHeartbeatListener(IHeartbeatListener listener);

    /**
     * 移除心跳事件监听器
     */
    void removeHeartbeatListener();
}
