package cn.alrebex.it.plugin.device.external;

/**
 * 设备基类，供app使用
 */
public interface IAbstractDevice<T> extends IRecycle{

    /**
     * 加载设备：设备加载是异步的，需要耗时
     */
    public void load();

    /**
     * Same asynchronous load as load(), with caller-supplied data of the device's type parameter.
     */
    public void load(T data);
    /**
     * 卸载设备：设备卸载是异步的，需要耗时
     */
    public void unload();

    /**
     * Asynchronous unload carrying data of type T; it pairs with load(T).
     */
    public void unload(T data);

    /**
     * 打开设备，加载H5加载完成后才能打开，才有效果
     */
    public void open();

    /**
     * 关闭设备
     */
    public void close();

    /**
     * 传递测试数据给H5
     * @param data
     */
    public void doAction(String data);

    /**
     * 刷新H5
     */
    public void refresh();

    /**
     * 加载free host url
     * @param hostUrl
     */
    public void loadUrl(String hostUrl);
}
