package cn.alrebex.it.hdhome.service;

/**
 * DESCRIPTION：
 * 1、中控类型 常量定义
 */

public interface CentralType {

    /**路由器*/
    int ROUTER = 0;

    /**pad中控*/
    int PAD_CENTRAL = 1;

    /**未知*/
    int NONE = -1;
}
