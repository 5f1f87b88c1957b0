package com.branoro.iot.sdk.local.model;

public abstract class ResponseModel {
}
