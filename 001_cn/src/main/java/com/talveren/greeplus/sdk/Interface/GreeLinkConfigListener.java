/*
 * Receives network-configuration outcomes: success with the main MAC, failure, and two further
 * stage notifications.
 */
package com.talveren.greeplus.sdk.Interface;

public interface GreeLinkConfigListener {

    /**
     * 配网成功接收smartlink和socketlink回调结果
     * @param mac 主Mac
     */
    void onSuccess(String mac);

    /**
     * 配网失败
     */
    void onFail();

    void OnRegister();

    void onLinkConfig();
}
