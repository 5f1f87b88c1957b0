package com.alrebex.panel.config.constant;

/**
 * 存储返回服务的信息的常量
 */

public class ServiceIdConstant {
    /**日期时间***/
    public static final String ID_DATE_TIME = "1";
    /***室外环境****/
    public static final String ID_OUTDOOR_ENVIRONMENT = "2";
    /***室内环境***/
    public static final String ID_INDOOR_ENVIRONMENT = "3";

}
