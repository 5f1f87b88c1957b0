package com.branoro.iot.sdk.bluetooth.obsever;

public class ReciverByteDataObserver {
}
