/*
 * Matches the calls the state classes make on TCPStateMachine: availability checks, the connect
 * and login retry counters, a pending-disconnect flag, and actions that start connect, disconnect,
 * address update, login and logout.
 */
package cn.alrebex.it.melvirel.statemachine;

public interface IState2SM {
    boolean isAvailable();
    boolean isLoginAvailable();

    void setRetryConnectTimes(int count);
    void setRetryLoginTimes(int count);
    int getRetryConnectTimes();
    int getRetryLoginTimes();

    void setNeedDisconnect(boolean flag);
    boolean isNeedDisconnect();

    void doConnect();
    void doDisconnect();
    void doIPUpdate();
    boolean doLogin();
    boolean doLogout();
    void doCheckManualLogin(boolean connected);
    void doLogoutComplete();
}
