package cn.alrebex.it.plugin.device.external;

/**
 * 设备回收
 */
public interface IRecycle {

    /**
     * 回收传感器
     */
    void recycle();
}
