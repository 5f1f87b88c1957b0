package com.branoro.iot.sdk.bluetooth.model;

public abstract class BaseBleModel {
}
