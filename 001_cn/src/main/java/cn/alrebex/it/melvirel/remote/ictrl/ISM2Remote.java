/*
 * Asynchronous remote operations, each reporting through its own callback type: login with user
 * name, terminal type and parameter object, logout, connect, disconnect and address update. A
 * further call publishes a state code.
 */
package cn.alrebex.it.melvirel.remote.ictrl;

import cn.alrebex.it.hdnetworklib.external.IServicePacketCallback;
import cn.alrebex.it.melvirel.RemoteProxy;
import cn.alrebex.it.melvirel.remote.icb.IRemoteCallback;
import cn.alrebex.it.melvirel.remote.icb.IRemoteConnectCallback;

public interface ISM2Remote {
    void login(String userName, int termType, Object loginUserParam, IServicePacketCallback callback);
    void logout(RemoteProxy.ILogoutCallback callback);
    void connect(IRemoteConnectCallback callback);
    void disconnect(IRemoteConnectCallback callback);
    void updateIP(IRemoteCallback callback);
    void notifyStateChanged(int stateCode);
}
