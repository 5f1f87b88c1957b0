package cn.alrebex.it.hdnetworklib.external;

/**
 * TCP链路异常监听器接口
 */
public interface ITCPExceptionMonitor {

    /**
     * 配置异常监听器
     * @param listener  监听器
     */
    void setExceptionListener(ITCPExceptionListener listener);

    /**
     * 移除异常监听器
     */
    void removeExceptionListener();
}
