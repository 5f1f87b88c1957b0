package cn.alrebex.it.hdnetworklib.core.channel;

/**
 * Send result codes. TCPConnection also reports -91003 for an empty message.
 */
public interface IChannelSendCallback {

    /**
     * 发送成功
     */
    int SEND_OK = 0;

    /**
     * 连接无效
     */
    int SEND_FAILED_INVALID_CONNECTION = 1;

    /**
     * 发送失败
     */
    int SEND_FAILED = 2;

    /**
     * 响应
     *
     * @param resultCode 结果码
     */
    void onResult(int resultCode);

}
