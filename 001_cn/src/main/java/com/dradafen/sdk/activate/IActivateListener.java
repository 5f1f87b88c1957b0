package com.dradafen.sdk.activate;

import com.dradafen.smart.manager.model.DeviceModel;

/**
 * 职责 配网结果回调
 */
public interface IActivateListener {

    /**
     * 配网进度，0-100
     */
    void onProgress(int progress);

    /**
     * step 1: a device answered the scan; 2: it took the password; 3: it is bound in the cloud
     * (deviceModel is null at step 1).
     */
    void onSuccess(int step, DeviceModel deviceModel);

    void onFailed(int code, String msg);
}
