package cn.alrebex.it.hdnetworklib.core.channel;

/**
 * 网络连接监听器
 */
public interface IChannelMonitor extends IChannelHeartbeatMonitor, IChannelExceptionMonitor {

    /**
     * 登记通道
     *
     * @param connectKey ip和port拼接而成, NetworkUtils.getConnectKey()
     * @param aesKey     密钥
     * @param aesIv      向量
     */
    void registerChannel(String connectKey, String aesKey, String aesIv);

    /**
     * 移除通道
     *
     * @param connectKey IP_PORT Key
     */
    void unregisterChannel(String connectKey);

}
