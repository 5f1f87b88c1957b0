/*
 * Receives the Throwable raised on a TCP link.
 */
package cn.alrebex.it.hdnetworklib.external;

/**
 * TCP链路异常监听器
 */
public interface ITCPExceptionListener {

    void onException(Throwable cause);
}
