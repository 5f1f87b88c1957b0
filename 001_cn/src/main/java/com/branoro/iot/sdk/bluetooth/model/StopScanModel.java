package com.branoro.iot.sdk.bluetooth.model;

public class StopScanModel {
}
