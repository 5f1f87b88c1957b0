package com.talveren.greeplus.sdk.Interface;

/**
 * Both outcomes carry a numeric result code together with a detail message.
 */
public interface LinkConfigListener {

    /**
     * 配网成功接收smartlink和socketlink回调结果
     * @param code 结果码
     * @param msg 详细信息
     */
    void onSuccess(int code ,String msg);

    /**
     * 配网失败，回调错误码code和信息msg
     */
    void onError(int code ,String msg);
}
