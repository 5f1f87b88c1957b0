package cn.alrebex.it.hdnetworklib.core.channel;

/**
 * Exception listeners are keyed by the IP_PORT connection key. Unregistering takes only the key.
 */
public interface IChannelExceptionMonitor {

    /**
     * 监听TCP连接异常的接口
     *
     * @param connectKey IP_PORT Key
     * @param listener   监听callback
     */
    void registerExceptionListener(String connectKey, IChannelExceptionListener listener);

    /**
     * 移除异常监听
     *
     * @param connectKey IP_PORT Key
     */
    void unregisterExceptionListener(String connectKey);

}
