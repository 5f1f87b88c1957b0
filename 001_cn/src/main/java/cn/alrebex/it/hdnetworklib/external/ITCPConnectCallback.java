/*
 * Receives one integer result code when a connect or disconnect finishes.
 */
package cn.alrebex.it.hdnetworklib.external;

/**
 * TCP连接的回调接口
 */
public interface ITCPConnectCallback {

    void onResult(int resultCode);
}
