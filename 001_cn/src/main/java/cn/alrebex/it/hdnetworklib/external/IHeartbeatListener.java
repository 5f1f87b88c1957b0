/*
 * Callback, with no arguments, run when a heartbeat is received.
 */
package cn.alrebex.it.hdnetworklib.external;

/**
 * 心跳事件监听器
 */
public interface IHeartbeatListener {

    void onReceived();
}
