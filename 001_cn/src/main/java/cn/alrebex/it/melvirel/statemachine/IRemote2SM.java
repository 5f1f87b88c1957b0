/*
 * Entry points into a connection state machine: activation and deactivation, manual or automatic
 * login, logout with a callback, connect and disconnect, and a query of the current state code.
 */
package cn.alrebex.it.melvirel.statemachine;

import cn.alrebex.it.hdnetworklib.external.IServicePacketCallback;
import cn.alrebex.it.melvirel.RemoteProxy;

public interface IRemote2SM {
    void activate();
    void deactivate();

    void loginManual(String account, int loginType, Object data, IServicePacketCallback callback);
    void loginAuto();
    void logout(RemoteProxy.ILogoutCallback callback);

    void connect();
    void disconnect();

    int getStateCode();
}
