package com.branoro.iot.sdk.crypto.network;

public class NetworkConfig {
}
