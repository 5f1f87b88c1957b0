package com.branoro.iot.sdk.entity;

/**
 * The last error of a config run as it is reported for analysis: who reported it, its code and text.
 */
public class ErrorInfo {

    private ErrorType errorType;
    private int errorCode;
    private String msg;

    public ErrorType getErrorType() {
        return errorType;
    }

    public void setErrorType(ErrorType errorType) {
        this.errorType = errorType;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
