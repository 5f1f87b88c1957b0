package cn.alrebex.it.melvirel.external;

/**
 * [内部使用]远程调用的回调定义（直接面向协议内部使用）
 */
public interface IServiceResultCallback {

    /**
     * 远程调用回复的回调函数（以Json方式）
     * @param json 远程端的回复（json格式字符串）
     */
    void onResult(int errorCode, String errorMsg, String json);

}
