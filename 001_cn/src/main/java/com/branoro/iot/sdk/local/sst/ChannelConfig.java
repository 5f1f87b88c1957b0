package com.branoro.iot.sdk.local.sst;

public class ChannelConfig {
}
