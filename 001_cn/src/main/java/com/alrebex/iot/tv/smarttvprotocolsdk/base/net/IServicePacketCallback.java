/*
 * Callback handing over a server packet string, or an error code and message.
 */
package com.alrebex.iot.tv.smarttvprotocolsdk.base.net;

/**
 * Desc:服务器数据包回调
 */

public interface IServicePacketCallback {
    void onSuccess(String packet);
    void onError(int code, String message);
}
