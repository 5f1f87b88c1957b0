/*
 * Stand-in for the QQ open SDK (com.tencent.tauth): sharing to QQ is an outside sign-in/share
 * service that is not rebuilt. Every share answers through the listener that QQ is not
 * available. Only the members the app calls.
 */
package com.tencent.tauth;

public class UiError {

    public int errorCode;
    public String errorMessage;
    public String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}
