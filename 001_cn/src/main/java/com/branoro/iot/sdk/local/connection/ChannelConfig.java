package com.branoro.iot.sdk.local.connection;

public class ChannelConfig {
}
