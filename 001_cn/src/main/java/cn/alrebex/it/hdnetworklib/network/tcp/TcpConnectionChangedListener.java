package cn.alrebex.it.hdnetworklib.network.tcp;

/**
 * TCP连接状态改变的接口
 */
@Deprecated
public interface TcpConnectionChangedListener {

    /**
     * These are the status values passed to onSocketStatusChanged: 0 means disconnected and 1
     * means connected.
     */
    public static final int SOCKET_CONNECTION_DISCONNECT = 0;
    public static final int SOCKET_CONNECTION_CONNECTED = 1;

    /**
     * SOCKET连接状态改变回调接口
     *
     * @param status    新状态
     * @param serverKey Socket标识，host + ":" + port
     * @param reason    原因代码
     */
    public void onSocketStatusChanged(int status, String serverKey, int reason);
}
