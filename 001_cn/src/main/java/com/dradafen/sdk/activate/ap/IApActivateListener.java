/*
 * Receives an AP config run's progress, each successful step with its device, and its failure.
 */
package com.dradafen.sdk.activate.ap;

import com.dradafen.smart.manager.model.DeviceModel;

/**
 * 职责 AP配网结果回调
 */
public interface IApActivateListener {

    void onProgress(int progress);

    void onSuccess(int step, DeviceModel deviceModel);

    void onFailed(int code, String msg);
}
