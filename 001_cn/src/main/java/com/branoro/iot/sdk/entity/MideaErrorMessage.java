package com.branoro.iot.sdk.entity;

/**
 * A failed config run: its error code, its text and, where known, the reason shown to the user.
 */
public class MideaErrorMessage {

    private int errorCode;
    private String errorMessage;
    private String reason;

    public MideaErrorMessage(int errorCode) {
        this.errorCode = errorCode;
    }

    public MideaErrorMessage(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    /**
     * reason is the text shown to the user, or the exception that caused the error (kept as its text).
     */
    public MideaErrorMessage(int errorCode, String errorMessage, Object reason) {
        this(errorCode, errorMessage);
        this.reason = reason == null ? null : reason.toString();
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public String toString() {
        return "MideaErrorMessage{errorCode=" + errorCode + ", errorMessage='" + errorMessage + "', reason='" + reason + "'}";
    }
}
