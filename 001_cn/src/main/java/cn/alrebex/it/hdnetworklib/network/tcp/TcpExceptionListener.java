/*
 * Callback receiving a Throwable plus the failing socket's server key.
 */
package cn.alrebex.it.hdnetworklib.network.tcp;

/**
 * Socket异常接口
 */
@Deprecated
public interface TcpExceptionListener {
    public void onException(Throwable e, String serverKey);
}
