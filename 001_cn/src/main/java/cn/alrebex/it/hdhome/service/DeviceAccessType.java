package cn.alrebex.it.hdhome.service;

/**
 * DESCRIPTION：
 * 1、设备接入方式 常量定义
 */
public interface DeviceAccessType {
    /**直接连接中控*/
    int TO_CENTRAL = 0;

    /**通过云端间接接入*/
    int TO_CLOUD = 1;

    /**直接连接APP端*/
    int TO_APP = 2;

    /**中控和云端双连接模式*/
    int TO_CLOUD_CENTRAL = 3;

    /**直接连接涂鸦学习型中控*/
    int TO_STU_TUYA = 5;

}
