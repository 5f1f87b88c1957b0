/*
 * Native callback contract invoked when the page calls a registered handler.
 */
package com.smarthome.hdjsbridge;

/**
 * Native响应h5的handler接口
 */

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
