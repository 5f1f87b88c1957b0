/*
 * Turns the numeric codes reported during network setup into fixed constants with Chinese
 * messages. getErrorType maps an incoming code back to a constant, and toString joins code and
 * message.
 */
package com.dradafen.smart.activate;

/**
 * 配网流程错误码
 */
public enum DeviceConfigError {

    ERROR_MINUS_1(-1, "一般性错误"),
    ERROR_MINUS_2(-2, "重复设置密码"),
    ERROR_MINUS_3(-3, "设备已被绑定"),

    ERROR_CODE_SUCCESS(0, "成功"),

    ERROR_2(2, "您输入的路由器密码错误"),

    ERROR_3(3, "设备未找到该ssid的路由器"),

    ERROR_4(4, "设备连接路由器失败"),

    ERROR_5(5, "设备未接收到ssid和密码"),

    ERROR_200(200, "设备与APP的服务器不一致"),
    ERROR_201(201, "当前未连接WiFi,配网失败"),
    ERROR_202(202, "配网的WIFI名称为空，配网失败"),
    ERROR_203(203, "配网超时");

    public int errorCode;
    public String msg;

    DeviceConfigError(int errorCode, String msg) {
        this.errorCode = errorCode;
        this.msg = msg;
    }

    // 未匹配的错误码返回一般性错误
    public static DeviceConfigError getErrorType(int errorCode) {
        // Scans in declaration order, so if two constants ever held the same code the earlier one
        // wins; for example 4 returns ERROR_4.
        for (DeviceConfigError errType : DeviceConfigError.values()) {
            if (errType.getErrorCode() == errorCode) {
                return errType;
            }
        }
        return DeviceConfigError.ERROR_MINUS_1;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /**
     * Enum constants are shared singletons, so changing the code here changes it for every user
     * and for later getErrorType lookups.
     */
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        // For example ERROR_2 prints as 2, an underscore, then its message.
        return errorCode + "_" + msg;
    }
}
