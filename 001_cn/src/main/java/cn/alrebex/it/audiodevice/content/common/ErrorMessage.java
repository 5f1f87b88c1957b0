/*
 * Carries a failed request's error code, message and raw response text to callbacks. The values
 * are set once in the constructor, and toString prints all three for logs.
 */
package cn.alrebex.it.audiodevice.content.common;

/**
 * 请求失败时交给回调的错误信息：错误码、错误描述与原始回复
 */
public class ErrorMessage {
    private int errorCode;
    private String errorMsg;
    private String response;

    public ErrorMessage(int errorCode, String errorMsg, String response) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        this.response = response;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getResponse() {
        return response;
    }

    @Override
    public String toString() {
        // String fields print as null when absent; a long raw response makes the log line long.
        return "ErrorMessage{errorCode=" + errorCode + ", errorMsg='" + errorMsg + "', response='" + response + "'}";
    }
}
