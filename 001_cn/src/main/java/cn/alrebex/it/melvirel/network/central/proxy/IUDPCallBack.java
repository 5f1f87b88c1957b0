package cn.alrebex.it.melvirel.network.central.proxy;

/**
 * The outcome of a request arrives either as JSON data or as a failure code with a tip.
 */
public interface IUDPCallBack {

    /**
     * 成功回调接口
     */
    void onSuccess(String jsonData);

    /**
     * 失败回调接口
     * @param failedCode    失败码
     * @param failedTip     失败提示
     */
    void onFailed(int failedCode, String failedTip);
}
