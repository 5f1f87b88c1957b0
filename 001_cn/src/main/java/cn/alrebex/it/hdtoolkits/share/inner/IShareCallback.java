package cn.alrebex.it.hdtoolkits.share.inner;

/**
 * <h1> 分享结果回调接口类 </h1>
 *
 */
public interface IShareCallback {
    /**
     * 分享回复消息接口
     * @param errcode 错误码
     * @param msgType 消息类型
     */
    void onShareResp(int errcode, int msgType);
}
