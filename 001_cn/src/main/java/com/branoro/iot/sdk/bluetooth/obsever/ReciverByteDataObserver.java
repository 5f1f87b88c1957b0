package com.branoro.iot.sdk.bluetooth.obsever;

import com.branoro.iot.sdk.bluetooth.model.BaseBleModel;

/**
 * Observes the bytes one device sends (ReciverByteDataModel).
 */
public abstract class ReciverByteDataObserver extends BaseObserver<BaseBleModel> {

    public ReciverByteDataObserver(String mac) {
        super(mac);
    }
}
