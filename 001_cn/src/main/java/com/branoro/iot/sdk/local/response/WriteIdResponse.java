package com.branoro.iot.sdk.local.response;

/**
 * The id a device took, as the LAN config generation reads it (the same reply as DeviceIdResponse).
 */
public class WriteIdResponse extends DeviceIdResponse {
}
