package com.branoro.iot.sdk.common;

public interface Datagram {
}
