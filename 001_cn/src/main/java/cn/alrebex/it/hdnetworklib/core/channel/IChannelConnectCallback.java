package cn.alrebex.it.hdnetworklib.core.channel;

/**
 * 连接回调
 */
public interface IChannelConnectCallback {

    /**
     * 请求成功
     */
    int RESULT_OK = 0;
    /**
     * Netty没有初始化
     */
    int RESULT_NETTY_NO_INIT = 1;
    /**
     * 失败
     */
    int RESULT_ERROR = 2;
    /**
     * 未知异常
     */
    int RESULT_UNKNOWN_EXCEPTION = 3;
    /**
     * 尚未配置Ip和端口
     */
    int RESULT_NO_IP = 4;

    /**
     * Reported by TCPConnection when a connect attempt completes unsuccessfully. It is distinct
     * from RESULT_ERROR.
     */
    int RESULT_FAIL = 5;

    /**
     * 请求操作结响应
     *
     * @param resultCode 响应码
     */
    void onResult(int resultCode);

}
