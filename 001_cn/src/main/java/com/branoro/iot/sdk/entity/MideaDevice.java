/*
 * Holds what a config run learns about a device as plain mutable properties. Every field starts
 * null, or 0 for udpVersion, until a step sets it, and the map collects the extra values an error
 * report carries.
 */
package com.branoro.iot.sdk.entity;

import java.util.HashMap;
import java.util.Map;

/**
 * A device a config run found and set up: its addresses and ids, type, protocol, the verification code
 * the cloud binds it with, and the values its error reports carry (map).
 */
public class MideaDevice {

    private String mac;
    private String deviceSSID;
    private String deviceType;
    private String deviceSubtype;
    private String deviceSN;
    private String deviceID;
    private String deviceProtocolVersion;
    private String verificationCode;
    private int udpVersion;
    /**
     * The setter keeps the array it is given and the getter returns that same array, so a change
     * made through either reference is seen by every holder.
     */
    private byte[] ecdhKey;
    /**
     * Final and created with the device. getMap returns the live map, so callers add entries to it
     * directly, without a setter.
     */
    private final Map<String, Object> map = new HashMap<>();

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getDeviceSSID() {
        return deviceSSID;
    }

    public void setDeviceSSID(String deviceSSID) {
        this.deviceSSID = deviceSSID;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceSubtype() {
        return deviceSubtype;
    }

    public void setDeviceSubtype(String deviceSubtype) {
        this.deviceSubtype = deviceSubtype;
    }

    public String getDeviceSN() {
        return deviceSN;
    }

    public void setDeviceSN(String deviceSN) {
        this.deviceSN = deviceSN;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public String getDeviceProtocolVersion() {
        return deviceProtocolVersion;
    }

    public void setDeviceProtocolVersion(String deviceProtocolVersion) {
        this.deviceProtocolVersion = deviceProtocolVersion;
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }

    public int getUdpVersion() {
        return udpVersion;
    }

    public void setUdpVersion(int udpVersion) {
        this.udpVersion = udpVersion;
    }

    public byte[] getEcdhKey() {
        return ecdhKey;
    }

    public void setEcdhKey(byte[] ecdhKey) {
        this.ecdhKey = ecdhKey;
    }

    public Map<String, Object> getMap() {
        return map;
    }

    @Override
    public String toString() {
        // Shows only the id, serial number, type and MAC; the key, the verification code and the
        // map are left out.
        return "MideaDevice{deviceID=" + deviceID + ", deviceSN=" + deviceSN + ", deviceType=" + deviceType + ", mac=" + mac + "}";
    }
}
