package com.branoro.iot.sdk.local.response;

public class A0Response {
}
