package com.branoro.iot.sdk.local.sst.crypto;

import com.branoro.iot.sdk.local.device.DeviceInfo2;
import com.branoro.iot.sdk.local.sst.TcpSocket;

/**
 * Stand-in for the appliance vendor SDK's decoder of the TCP key a device sends during key agreement
 * (hidden content). It answers null ("not supported"): no key is agreed.
 */
public class SstTcpKeyDecoder {

    public byte[] decode(byte[] data, DeviceInfo2 device, TcpSocket socket, byte[] plain) {
        return null;
    }
}
