package com.branoro.iot.sdk.bluetooth.model;

/**
 * A device's Bluetooth connection state, as BluetoothProfile states: 0 disconnected, 2 connected.
 */
public class StateModel extends BaseBleModel {

    private final int state;

    public StateModel(String mac, int state) {
        setMac(mac);
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
