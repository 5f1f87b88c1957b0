/*
 * Maps a numeric wireless type code to a constant that holds that code and a display name, tagging
 * how a device communicates.
 */
package com.dradafen.smart.manager.cmd.type;

public enum WirelessType {
    WIFI(1,"Wifi"),BLE_MESH(2,"BLE_mesh"),ZIGBEE(3,"zigbee"),BLE_GETAWAY(4,"ble_gateway"),ZIGBEE_GATEWAY(5,"zigbee_gateway"),BLE_AND_ZIGBEE_GATEWAY(6,"ble_and_zigbee_gateway");

    public int index;

    public String name;

    WirelessType(int index, String name) {
        this.index = index;
        this.name = name;
    }

    public static WirelessType getType(int value) {
        WirelessType result = null;
        WirelessType[] types = WirelessType.values();
        for (WirelessType type:types) {
            if (type.index==value){
                result = type;
                break;
            }
        }
        // Codes outside 1 to 6, including 0, fall back to WIFI rather than null.
        if (result == null) {
            result = WIFI;
        }
        return result;
    }

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        // Joins code and display name, so BLE_MESH prints as "2_BLE_mesh" rather than its constant
        // name.
        return index + "_" + name;
    }
}
