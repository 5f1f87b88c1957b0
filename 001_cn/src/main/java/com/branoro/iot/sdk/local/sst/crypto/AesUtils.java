package com.branoro.iot.sdk.local.sst.crypto;

public class AesUtils {
}
