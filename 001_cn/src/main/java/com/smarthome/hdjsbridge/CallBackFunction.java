/*
 * Callback receiving the string reply sent back across the bridge.
 */
package com.smarthome.hdjsbridge;

/**
 * h5响应Native的回调接口
 */
public interface CallBackFunction {
    void onCallBack(String data);
}
