package com.branoro.iot.sdk.local.response;

public class QueryA0Response {
}
