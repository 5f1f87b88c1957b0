/*
 * A mutable, serializable record of one device's identity, versions, owner and two integer flags,
 * filled through public fields or setters. toDeviceScanInfo copies a subset of these fields into a
 * DeviceScanInfo.
 */
package com.dradafen.smart.manager.device.syconfig.model;

import com.dradafen.smart.bean.request.DeviceScanInfo;

import java.io.Serializable;

public class SYDeviceInfo implements Serializable {

    public String type;
    public String subtype;
    public String vendor;
    public String vendorId;
    public String deviceId;
    public String userId;
    public String swVer;
    public String hwVer;
    public String mac;
    public String model;
    public String sn;
    public String productId;
    /**
     * A primitive int, so it reads as 0 until it is set; toDeviceScanInfo passes it on as the last
     * argument.
     */
    public int attribute;
    /**
     * Defaults to 0 when unset. toDeviceScanInfo does not pass it on.
     */
    public int changeMqttInfo;

    public int getAttribute() {
        return attribute;
    }

    public int getChangeMqttInfo() {
        return changeMqttInfo;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getHwVer() {
        return hwVer;
    }

    public String getMac() {
        return mac;
    }

    public String getModel() {
        return model;
    }

    public String getProductId() {
        return productId;
    }

    public String getSn() {
        return sn;
    }

    public String getSubtype() {
        return subtype;
    }

    public String getSwVer() {
        return swVer;
    }

    public String getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public String getVendor() {
        return vendor;
    }

    public String getVendorId() {
        return vendorId;
    }

    public void setAttribute(int attribute) {
        this.attribute = attribute;
    }

    public void setChangeMqttInfo(int changeMqttInfo) {
        this.changeMqttInfo = changeMqttInfo;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setHwVer(String hwVer) {
        this.hwVer = hwVer;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setSubtype(String subtype) {
        this.subtype = subtype;
    }

    public void setSwVer(String swVer) {
        this.swVer = swVer;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    /**
     * The arguments are positional and the first five are all Strings, so this order must match
     * the DeviceScanInfo constructor; a swapped pair would still compile. type, subtype, vendor,
     * vendorId, hwVer, model, sn and changeMqttInfo are not passed.
     */
    public DeviceScanInfo toDeviceScanInfo() {
        return new DeviceScanInfo(deviceId, swVer, productId, mac, userId, attribute);
    }
}
