package cn.alrebex.it.hdnetworklib.network.http;

/**
 * When a callback is given, OldHttpClient calls exactly one of these per request.
 */
public interface HttpCallback {
    /**
     * 处理成功
     *
     * @param resMsg
     */
    void onSuccess(HttpResMsg resMsg);

    /**
     * 处理失败
     *
     * @param errMsg
     */
    void onError(HttpResMsg errMsg);
}
