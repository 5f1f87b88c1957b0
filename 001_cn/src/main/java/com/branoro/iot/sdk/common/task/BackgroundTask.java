package com.branoro.iot.sdk.common.task;

public abstract class BackgroundTask {
}
