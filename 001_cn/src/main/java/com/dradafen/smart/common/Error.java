/*
 * Maps numeric error codes to fixed hint messages and looks up an entry by its code.
 */
package com.dradafen.smart.common;

/**
 * @description 公共错误码 & 消息
 */
public enum Error {
    ERROR_100(100, "网络异常,请检查网络后再试"),
    ERROR_101(101, "缺少必备参数"),
    ERROR_102(102, "消息超时"),
    ERROR_103(103, "设备不支持此指令");


    public int code;
    public String hint;

    Error(int code, String hint) {
        this.code = code;
        this.hint = hint;
    }

    /**
     * Scans every constant in order; an unknown code falls back to ERROR_100 instead of null, so
     * getError(999) returns the network-error entry.
     */
    public static Error getError(int code) {
        for (Error error : Error.values()) {
            if (error.getCode() == code) return error;
        }
        return ERROR_100;
    }

    public int getCode() {
        return code;
    }

    public String getCodeStr() {
        return code + "";
    }

    public String getHint() {
        return hint;
    }
}
