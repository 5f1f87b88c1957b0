package com.ixtero.aphelper;

/**
 * Result codes for Wi-Fi setup are 197 to 200, with 400 and 500 for failures. Status codes -1, 0
 * and 1 form a separate set. The two sets do not overlap.
 */
public interface CallBack {
    /**
     * 微波炉wifi设置成功
     */
    int BIND_SUCCESS = 200;
    /**
     * 微波炉wifi设置异常
     */
    int CONNECT_EXCEPTION = 199;
    /**
     * 微波炉wifi设置时输入密码错误
     */
    int PASSWORD_WRONG = 198;
    /**
     * 微波炉wifi设置超时
     */
    int CONNECT_TIME_OUT = 197;

    /**
     * 微波炉异常
     */
    int SYSTEM_EXCEPTION = 500;


    /**
     * 微波炉操作失败
     */
    int OPREATE_FAILED = 400;
    /**
     * 控制台 - 硬件重置微波炉wifi
     */
    int HW_RESET_AP = 5;
    /**
     * 断开wifi
     */
    int STATUS_CONNECT_CLOSED = 0;
    /**
     * 连接异常
     */
    int STATUS_CONNECT_ERROR = -1;
    /**
     * 链接成功
     */
    int STATUS_CONNECT_SUCCESS = 1;



    /**
     * 连接失败的回调
     *
     */
    void onConnectFailed(int code);

    /**
     * 连接成功的回调
     *
     * @param mac 微波炉的mac地址
     * @param port 连接时使用的端口
     */
    void onConnectSuccess(String mac, String sn, int port);

    /**
     * 连接成功时的回調
     */
    void onConnectSuccess(String mac);

    /**
     * 连接成功后获取的wifi列表
     */
    void onWifiListChange(String msg);

    /**
     * 连接状态变化的回调
     */
    void onConnectApStatusChange(int status);

}
