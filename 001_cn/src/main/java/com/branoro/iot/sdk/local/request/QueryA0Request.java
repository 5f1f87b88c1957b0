package com.branoro.iot.sdk.local.request;

public class QueryA0Request {
}
