package com.branoro.iot.sdk.bluetooth.model;

/**
 * Tells the scan observers that a Bluetooth scan ended.
 */
public class StopScanModel extends BaseBleModel {
}
