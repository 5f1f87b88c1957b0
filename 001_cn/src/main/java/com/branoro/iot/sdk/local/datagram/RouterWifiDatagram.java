package com.branoro.iot.sdk.local.datagram;

import java.nio.charset.StandardCharsets;

/**
 * The router's Wi-Fi for a device of the older generation: SSID and password, each after its length, then
 * the security type.
 */
public class RouterWifiDatagram {

    private final String ssid;
    private final String password;
    private final byte securityType;

    public RouterWifiDatagram(String ssid, String password, byte securityType) {
        this.ssid = ssid == null ? "" : ssid;
        this.password = password == null ? "" : password;
        this.securityType = securityType;
    }

    public byte[] toBytes() {
        byte[] s = ssid.getBytes(StandardCharsets.UTF_8);
        byte[] p = password.getBytes(StandardCharsets.UTF_8);
        byte[] out = new byte[3 + s.length + p.length];
        out[0] = (byte) s.length;
        System.arraycopy(s, 0, out, 1, s.length);
        out[1 + s.length] = (byte) p.length;
        System.arraycopy(p, 0, out, 2 + s.length, p.length);
        out[out.length - 1] = securityType;
        return out;
    }
}
