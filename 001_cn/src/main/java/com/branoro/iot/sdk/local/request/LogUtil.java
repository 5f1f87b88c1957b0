package com.branoro.iot.sdk.local.request;

public class LogUtil {
}
