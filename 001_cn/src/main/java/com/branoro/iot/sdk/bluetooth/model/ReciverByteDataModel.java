package com.branoro.iot.sdk.bluetooth.model;

/**
 * Bytes a device sent over Bluetooth.
 */
public class ReciverByteDataModel extends BaseBleModel {

    private final byte[] data;

    public ReciverByteDataModel(String mac, byte[] data) {
        setMac(mac);
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
