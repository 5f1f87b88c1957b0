/*
 * An IOException that carries only an integer error code, fixed at construction and read back with
 * getErrorCode; its message stays null.
 */
package com.branoro.iot.sdk.local.sst.exception;

import java.io.IOException;

/**
 *  SST异常类
 */
public class SstException extends IOException {

    private static final long serialVersionUID = 1L;
    private int errorCode;

    public SstException(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * 获取错误码
     * @return 错误码
     */
    public int getErrorCode() {
        return errorCode;
    }
}
