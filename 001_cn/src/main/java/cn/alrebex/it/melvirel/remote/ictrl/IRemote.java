/*
 * Describes one remote endpoint by name, type, address and port, and adds the controller and
 * login-data operations it inherits. Requests go out in two forms: as JSON under a numeric command
 * id, or as a request addressed by server id and method id. Each form takes an encryption flag and
 * a timeout, and each is overloaded so the reply arrives either as a packet or as a result
 * callback.
 */
package cn.alrebex.it.melvirel.remote.ictrl;

import cn.alrebex.it.hdnetworklib.external.IServicePacketCallback;
import cn.alrebex.it.melvirel.external.IServiceResultCallback;

/**
 * 远程控制接口
 * */
public interface IRemote extends IRemoteController, IRemoteLoginData {
    String getRemoteName();
    int getRemoteType();
    String getIpAddress();
    int getPort();
    void sendJson(int cmdId, boolean enc, String body, int timeOut, IServicePacketCallback callback);
    void sendJson(int cmdId, boolean enc, String body, int timeOut, IServiceResultCallback callback);
    void sendReq(final String serverId, final String methodId, final boolean enc, final Object body, final int timeOut, final IServicePacketCallback callback);
    void sendReq(final String serverId, final String methodId, final boolean enc, final Object body, final int timeout, final IServiceResultCallback callback);
    void sendMusicPlayReq(String action, String method, Object body, int timeOut, IServiceResultCallback callback);
    void sendHeartbeat();
}
