/*
 * Integer row kinds used to tag entries in the batch-add device result list.
 */
package cn.alrebex.it.phone.activity.device.batchadddevice.bean;

/**
 * holder类型
 */
public class HolderType {

    public static final int TYPE_NULL = -1;

    /**
     * title
     */
    public static final int TYPE_TITLE = 1;

    /**
     * 直接设备
     */
    public static final int TYPE_ENTITY = 2;

}
