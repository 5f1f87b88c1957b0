/*
 * Lists the connection states tracked for a device, from init through progress to failure, success
 * or timeout.
 */
package alrebex.allocate.lehua.lehuaallocate.util;

/**
 * 连接设备状态
 */
public enum DeviceState {
    CONNECT_INIT,
    CONNECT_PROGRESS,
    CONNECT_DISCONNECT,
    CONNECT_FAILURE,
    CONNECT_SUCCESS,
    CONNECT_LINK_SUCCESS,
    CONNECT_TIMEOUT,
}
