package com.branoro.iot.sdk.local.datagram;

public class RouterWifiDatagram {
}
