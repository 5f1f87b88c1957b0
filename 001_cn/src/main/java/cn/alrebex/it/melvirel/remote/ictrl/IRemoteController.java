package cn.alrebex.it.melvirel.remote.ictrl;

/**
 * 远程控制接口
 * */
public interface IRemoteController {
    boolean isAvailable();//判断远程可否使用
    boolean isConnected();//是否已经连接
    boolean isLogined();//是否已经登录
    /**
     * Numeric code of the current connection state, the same kind of code listeners are notified
     * with.
     */
    int getStateCode();

    void activate();//激活
    void deactivate();//休眠
    void connect();//连接
    void login();//登录
    void logout();//登出
    void disconnect();//断开连接
}
