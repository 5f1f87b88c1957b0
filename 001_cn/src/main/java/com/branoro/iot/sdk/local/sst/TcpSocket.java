package com.branoro.iot.sdk.local.sst;

public class TcpSocket {
}
