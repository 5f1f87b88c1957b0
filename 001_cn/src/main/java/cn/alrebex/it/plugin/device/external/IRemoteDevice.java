/*
 * Declares what a remote device offers: asynchronous load and unload, each with or without data,
 * then open, close, refresh and URL loading, plus view building and recycling.
 */
package cn.alrebex.it.plugin.device.external;

public interface IRemoteDevice<T> extends IViewBuilder,IRecycle {
    public void load();

    public void load(T data);
    /**
     * 卸载设备：设备卸载是异步的，需要耗时
     */
    public void unload();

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
     * 刷新H5
     */
    public void refresh();

    /**
     * 加载free host url
     * @param hostUrl
     */
    public void loadUrl(String hostUrl);
}
