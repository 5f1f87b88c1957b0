package com.alrebex.iot.tv.smarttvprotocolsdk.discover;

/**
 * A TV that answered discovery: its id, and the address its link listens on (the address the
 * answer came from).
 */
public class DeviceInfo {
    private String deviceUid;
    private String ip;
    private int port;
    private String mac;

    public String getDeviceUid() {
        return deviceUid;
    }

    public void setDeviceUid(String deviceUid) {
        this.deviceUid = deviceUid;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }
}
