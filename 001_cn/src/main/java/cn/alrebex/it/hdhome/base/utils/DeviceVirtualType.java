package cn.alrebex.it.hdhome.base.utils;

/**
 * <p>Description : 虚拟设备类型 </p>
 */
public interface DeviceVirtualType {

    //一般设备
    int NORMAL_DEVICE = 0;
    //虚拟设备
    int VIRTUAL_DEVICE = 1;
    //夜灯
    int NIGHT_LIGHT = 2;

    /**
     * 加湿器虚拟设备
     */
    int HUMIDIFIER = 10;
    /**
     * 智能节点
     */
    int INTELLIGENT_NODE = 31;

    /**
     * AI PAD虚拟设备
     */
    int VIRTUAL_AI_PAD = 8;


    /**
     * AI PAD 绑定的设备
     */
    int VIRTUAL_AI_PAD_DEV = 9;

    /**
     * PLC 设备已添加
     */
    int PLC_DEVICE_ADDED = 5;
    /**
     * PLC 设备已移除
     */
    int PLC_DEVICE_REMOVED = 6;

    /**
     * 新风开关设备
     */
    int NEW_WIND_SWITCH = 30;

}
