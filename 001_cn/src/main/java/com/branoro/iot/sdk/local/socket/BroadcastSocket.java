package com.branoro.iot.sdk.local.socket;

public class BroadcastSocket {
}
