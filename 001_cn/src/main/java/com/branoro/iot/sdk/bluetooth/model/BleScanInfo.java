/*
 * Describes one advertising device that passed the scan observer's checks. The observer fills it
 * from the device name, the 0xFF manufacturer segment of the scan record, and the scan model's
 * RSSI and MAC; it is Serializable so it can be passed on as a whole.
 */
package com.branoro.iot.sdk.bluetooth.model;

import java.io.Serializable;

public class BleScanInfo extends BaseBleModel implements Serializable {

    /**
     * 设备类型
     */
    private String deviceType;
    /**
     * 产品子类
     */
    private String deviceSubType;
    /**
     * 设备id
     */
    private String deviceId;
    /**
     * 蓝牙信号
     */
    private int rssi;
    /**
     * 版本号
     */
    private int proVersion;
    /**
     * 蓝牙设备名称
     */
    private String name;
    /**
     * 蓝牙模块类型 0：单蓝牙 1：蓝牙&Wi-Fi
     */
    private int deviceBletype;

    /**
     * 是否可进行数据透传
     */
    private boolean isCanTranport;

    /**
     * 是否已被配置过
     */
    private boolean isConfiged;
    /**
     * 是否可配置
     */
    private boolean isConfigable;
    /**
     * 设备sn8
     */
    private String sn8;

    /**
     * Holds bit 0 of the flags byte, so 0 or 1 when filled by the scan observer.
     */
    public int getDeviceBletype() {
        return deviceBletype;
    }

    /**
     * The scan observer sets this to null.
     */
    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceSubType() {
        return deviceSubType;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getName() {
        return name;
    }

    /**
     * Filled from a signed byte, so a raw 0x80 reads back as -128.
     */
    public int getProVersion() {
        return proVersion;
    }

    public int getRssi() {
        return rssi;
    }

    /**
     * Decoded from manufacturer bytes 7 up to 14; stays null when that segment is shorter than 7
     * bytes.
     */
    public String getSn8() {
        return sn8;
    }

    public boolean isCanTranport() {
        return isCanTranport;
    }

    public boolean isConfigable() {
        return isConfigable;
    }

    /**
     * Bit 1 of the flags byte; the scan observer reports only devices where it is clear, so its
     * objects hold false.
     */
    public boolean isConfiged() {
        return isConfiged;
    }

    public void setCanTranport(boolean isCanTranport) {
        this.isCanTranport = isCanTranport;
    }

    public void setConfigable(boolean isConfigable) {
        this.isConfigable = isConfigable;
    }

    public void setConfiged(boolean isConfiged) {
        this.isConfiged = isConfiged;
    }

    public void setDeviceBletype(int deviceBletype) {
        this.deviceBletype = deviceBletype;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceSubType(String deviceSubType) {
        this.deviceSubType = deviceSubType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProVersion(int proVersion) {
        this.proVersion = proVersion;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public void setSn8(String sn8) {
        this.sn8 = sn8;
    }
}
