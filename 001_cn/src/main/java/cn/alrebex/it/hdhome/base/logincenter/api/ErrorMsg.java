/*
 * Pairs an error code with a message, both set once in the constructor and never changed, since
 * there are no setters. toString quotes the message, for example ErrorMsg{errorCode=5,
 * errorMsg='x'}.
 */
package cn.alrebex.it.hdhome.base.logincenter.api;

/**
 * 一次失败的错误码和错误信息
 */
public class ErrorMsg {

    private int errorCode;
    private String errorMsg;

    public ErrorMsg(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    @Override
    public String toString() {
        return "ErrorMsg{errorCode=" + errorCode + ", errorMsg='" + errorMsg + "'}";
    }
}
