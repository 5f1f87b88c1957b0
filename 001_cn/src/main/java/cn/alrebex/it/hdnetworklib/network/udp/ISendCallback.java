package cn.alrebex.it.hdnetworklib.network.udp;

/**
 * Reports the result of a UDP send. A failure carries its cause as a Throwable.
 */
public interface ISendCallback {

    /**
     * UDP 发送成功回调方法
     */
    public void onSuccess();

    /**
     * UDP 发送失败回调方法
     * @param throwable 发送失败或异常时
     */
    public void onFailed(Throwable throwable);
}
