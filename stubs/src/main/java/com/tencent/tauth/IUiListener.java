/*
 * Stand-in for the QQ open SDK (com.tencent.tauth): sharing to QQ is an outside sign-in/share
 * service that is not rebuilt. Every share answers through the listener that QQ is not
 * available. Only the members the app calls.
 */
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
