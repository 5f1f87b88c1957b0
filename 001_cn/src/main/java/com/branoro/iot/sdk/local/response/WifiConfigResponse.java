package com.branoro.iot.sdk.local.response;

public class WifiConfigResponse {
}
