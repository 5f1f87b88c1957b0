package cn.alrebex.it.plugin.device.internal;

/**
 * 插件内部设备接口
 */
public interface IBaseDevice {
    /**
     * 打开设备
     */
    public void open();
    /**
     * 关闭设备
     */
    public void close();
    /**
     * 调节到最大
     */
    public void increase();

    /**
     * 调节到最小
     */
    public void decrease();

    /**
     * 设置数值
     * @param value
     */
    public void setValue(int value);
}
