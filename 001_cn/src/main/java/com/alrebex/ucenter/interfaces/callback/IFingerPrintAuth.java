package com.alrebex.ucenter.interfaces.callback;

/**
 * 指纹识别的回调接口
 *
 */
public interface IFingerPrintAuth {
    /**
     * success
     */
    void onSuccess();

    /**
     * fail
     * @param errorCode
     */
    void onError(int errorCode);

    /**
     * cancel
     */
    void onCancel();
}
