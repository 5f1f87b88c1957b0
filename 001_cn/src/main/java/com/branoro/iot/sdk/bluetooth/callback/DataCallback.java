package com.branoro.iot.sdk.bluetooth.callback;

import com.branoro.iot.sdk.bluetooth.listener.BleDeviceListener;
import com.branoro.iot.sdk.bluetooth.model.ReciverFirmwareDataModel;

/**
 * A device connection's listener that also takes firmware frames and decrypted payloads.
 */
public interface DataCallback extends BleDeviceListener {

    void onFirmwareData(String characteristicUuid, ReciverFirmwareDataModel model);

    void onDecryptedData(String characteristicUuid, String deviceId, byte[] data);
}
