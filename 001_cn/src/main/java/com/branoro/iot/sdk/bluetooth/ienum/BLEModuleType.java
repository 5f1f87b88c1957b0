/*
 * Module kinds a scan can be limited to; getValue is compared with bit 0 of the flags byte, and
 * ALL skips that check.
 */
package com.branoro.iot.sdk.bluetooth.ienum;

public enum BLEModuleType {

    /**
     * 单蓝牙
     */
    SINGLEBLE(0),
    /**
     * 蓝牙&Wi-Fi
     */
    BLEWIFI(1),
    /**
     * 包含全部类型
     */
    ALL(2);

    int value = 0;
    BLEModuleType(int value){
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
