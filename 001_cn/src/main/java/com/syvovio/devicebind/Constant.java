/*
 * Gathers shared string keys and four integer bind error codes used across the bind flow. Each key
 * string equals its own constant name, apart from the two cache names. The two cache names are
 * mutable statics, while every other member is final.
 */
package com.syvovio.devicebind;

public class Constant
{
    public static String CACHE_SP_NAME = "config";

    public static String CACHE_DISK_DIR = "cache";
    
    public static final String IS_SAVE_PASSWORD = "IS_SAVE_PASSWORD";
    
    public static final String IS_CHECK_READ_QRCODE = "IS_CHECK_READ_QRCODE";
    
    public static final String CREATE_NEW_CARD = "CREATE_NEW_CARD";
    
    /** 设备信息对象*/
    public static final String DEVICE_INFO = "DEVICE_INFO";
    
    public static final String CURRENT_NET_SSID = "CURRENT_NET_SSID";
    
    public static final String CURRENT_NET_PASSWORD = "CURRENT_NET_PASSWORD";
    
    public static final String CURRENT_NET_ID = "CURRENT_NET_ID";
    
    /** 有事绑定失败的SN（用于添加中断时，在家庭fragment页面显示按钮）*/
    public static final String BIND_ERROR_SN = "BIND_ERROR_SN";
    
    /** 绑定失败的错误码*/
    public static final String BIND_ERROR_CODE = "BIND_ERROR_CODE";
    
    /** 绑定失败的错误信息*/
    public static final String BIND_ERROR_MSG = "BIND_ERROR_MSG";
    
    /** 绑定失败的家庭id*/
    public static final String BIND_DEVICE_FAMILYID = "BIND_DEVICE_FAMILYID";
    
    /** 蓝牙配网收集到的设备信息*/
    public static final String BLUETOOTH_DEVICE_INFO = "BLUETOOTH_DEVICE_INFO";
    
    /** 所有添加家庭时缓存的家庭id合集*/
    public static final String FAMILY_GATEWAYS = "FAMILY_GATEWAYS";
    
    /** 调用控制时缓存的设备信息*/
    public static final String CONTROL_DEVICE_INFO = "CONTROL_DEVICE_INFO";
    
    /**错误码参考*/
    /** 创建家庭失败*/
    public static final int BIND_ERROR_CODE_10001 = 10001;
    
    /** AP、蓝牙入网失败*/
    public static final int BIND_ERROR_CODE_10002 = 10002;
    
    /** WIFI一键配网失败（设备已入网，connectGatway请求失败）*/
    public static final int BIND_ERROR_CODE_10003 = 10003;
    
    /** 网络连接超时*/
    public static final int BIND_ERROR_CODE_10004 = 10004;
}
