package cn.alrebex.it.melvirel.external;

/**
 * 使用Req/Resp的回调定义；
 * @param <Resp> 对应在组件接口AsyncQuery<Req, Resp>中定义
 */
public interface IModCallback<Resp> {

    /**
     * 远程调用回复的回调函数（以转发对象方式）
     * @param resp 远程端的回复（转发对象）,当errorCode != 0时，该值为null
     */
    void onResult(int errorCode, String errorMsg, Resp resp);

}
