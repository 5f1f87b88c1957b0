package com.branoro.iot.sdk.bluetooth.obsever;

import com.branoro.iot.sdk.bluetooth.model.BaseBleModel;

/**
 * Observes one device's connection state changes (StateModel).
 */
public abstract class ConnectStateObserver extends BaseObserver<BaseBleModel> {

    public ConnectStateObserver(String mac) {
        super(mac);
    }
}
