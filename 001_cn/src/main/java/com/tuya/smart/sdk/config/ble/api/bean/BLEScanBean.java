/*
 * Holds one BLE scan result. It starts with the name, address, signal strength and raw record, and
 * is then completed through setBLEDevBeanInfo or overwritten from another result with copyObj. Two
 * results count as the same device when their addresses match, and hashing uses the address as
 * well, so sets and maps key these beans by address.
 */
package com.tuya.smart.sdk.config.ble.api.bean;

import android.text.TextUtils;

/**
 * Tuya BLE scan result entity, supports single-mode bluetooth, and dual-mode scanning packets of Tuya WiFi and ZigBee devices.
 */
public class BLEScanBean {


    /**
     * In decimal these type values are 100, 200 and 300.
     */
    public final static int TYPE_SINGLE_BLE = 0x64;
    public final static int TYPE_WIFI = 0xc8;
    public final static int TYPE_ZIGBEE = 0x012c;

    /**
     * Device protocol version.
     */
    public int protocolVersion;
    /**
     * BLE device MAC address
     */
    public String address;
    /**
     * BLE device name
     */
    public String deviceName;
    /**
     * BLE scan bleDevice type, one of TYPE_SINGLE_BLE, TYPE_WIFI, TYPE_ZIGBEE
     */
    public int deviceType;
    /**
     * Device product category
     */
    public int category;
    /**
     * Bluetooth signal strength
     */
    public int rssi;
    /**
     * Whether the device is already bound to a user
     */
    public boolean isBind = false;
    /**
     * Whether the device can be used in a 5G WiFi network
     */
    public boolean support5G = false;
    /**
     * Whether productId is a product key
     */
    public boolean isProductKey = false;
    /**
     * Tuya product ID
     */
    public String productId;

    /**
     * Filled from the productKey argument of setBLEDevBeanInfo.
     */
    public byte[] productIdRaw;

    /**
     * Stored exactly as given; copyObj makes both beans share this same array.
     */
    public byte[] scanRecord;
    /**
     * Tuya device uuid
     */
    public String devUuId;

    /**
     * 	BLE device mac address
     */
    public String mac;

    /**
     * Only these four fields are set; the others keep Java defaults or their declared false until
     * setBLEDevBeanInfo or copyObj runs.
     */
    public BLEScanBean(String deviceName, String address, int rssi, byte[] scanRecord) {
        this.deviceName = deviceName;
        this.address = address;
        this.rssi = rssi;
        this.scanRecord = scanRecord;
    }

    /**
     * Overwrites every field, including address, with the other bean's values, so equality and
     * hash follow the copied address. Both byte arrays are shared by reference afterwards.
     */
    public void copyObj(BLEScanBean bleDevBean) {
        this.isBind = bleDevBean.isBind;
        this.protocolVersion = bleDevBean.protocolVersion;
        this.productId = bleDevBean.productId;
        this.deviceName = bleDevBean.deviceName;
        this.productIdRaw = bleDevBean.productIdRaw;
        this.devUuId = bleDevBean.devUuId;
        this.mac = bleDevBean.mac;
        this.address = bleDevBean.address;
        this.rssi = bleDevBean.rssi;
        this.support5G = bleDevBean.support5G;
        this.isProductKey = bleDevBean.isProductKey;
        this.scanRecord = bleDevBean.scanRecord;
        this.category = bleDevBean.category;
        this.deviceType = bleDevBean.deviceType;
    }


    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The class must match exactly, so a subclass instance never equals a BLEScanBean, even at
        // the same address.
        if (obj != null && BLEScanBean.class == obj.getClass()) {
            return isAddressEquals((BLEScanBean) obj);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Throws NullPointerException when address is null, so the address must be set before the
        // bean goes into a hash-based collection.
        return address.hashCode();
    }

    public boolean isAddressEquals(BLEScanBean bleDevBean) {
        // TextUtils.equals treats two null addresses as equal.
        return TextUtils.equals(address, bleDevBean.address);
    }

    public boolean isDevUUIDEquals(BLEScanBean bleDevBean) {
        return TextUtils.equals(devUuId, bleDevBean.devUuId);
    }

    /**
     * Fills mac with an empty string and sets support5G and isProductKey to false.
     */
    public void setBLEDevBeanInfo(boolean isBind, int protocolVersion, String productId, byte[] productKey, String devUuId, int category, int deviceType) {
        setBLEDevBeanInfo(isBind, protocolVersion, productId, productKey, devUuId, "", false, false, category, deviceType);
    }

    public void setBLEDevBeanInfo(boolean isBind, int protocolVersion, String productId, byte[] productKey, String devUuId, String mac, boolean support5G, boolean isProductKey, int category, int deviceType) {
        this.isBind = isBind;
        this.protocolVersion = protocolVersion;
        this.productId = productId;
        this.productIdRaw = productKey;
        this.devUuId = devUuId;
        this.mac = mac;
        this.support5G = support5G;
        this.isProductKey = isProductKey;
        this.category = category;
        this.deviceType = deviceType;
    }

    @Override
    public String toString() {
        // Leaves out both byte arrays and prints under the label BLEScanDevBean.
        return "BLEScanDevBean{" +
                "address='" + address + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", deviceType=" + deviceType +
                ", category=" + category +
                ", rssi=" + rssi +
                ", protocolVersion=" + protocolVersion +
                ", isBind=" + isBind +
                ", support5G=" + support5G +
                ", isProductKey=" + isProductKey +
                ", productId='" + productId + '\'' +
                ", devUuId='" + devUuId + '\'' +
                ", mac='" + mac + '\'' +
                '}';
    }
}
