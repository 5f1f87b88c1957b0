/*
 * Holds what a scan learns about one device and turns it into a DeviceAdd entry. Each constructor
 * fills a different subset of fields, and the rest keep Java defaults until a setter runs.
 * toDeviceDTOSBean copies name, MAC, version, product and mainDeviceId into a new entry. Every
 * field is a String or int, so the object can be serialized.
 */
package com.dradafen.smart.bean.request;

import java.io.Serializable;

/**
 * 扫描到的设备信息
 */
public class DeviceScanInfo implements Cloneable, Serializable {

    //设备id
    public String deviceId;
    //设备名称
    public String deviceName;
    //设备Ip
    public String deviceIp;
    //设备版本。
    public String deviceVersion;
    //设备产品id
    public String deviceProduct;

    /**
     * Becomes deviceAddress in the DeviceAdd entry.
     */
    public String deviceMac;

    public String userId;

    public int mainDeviceId;

    /**
     * Only the setter writes this; neither constructor takes it, so it is 0 at first.
     */
    public int changeMqttInfo;

    /**
     * Set only by the second constructor or its setter; 0 otherwise.
     */
    public int attribute;


    /**
     * Leaves deviceName, deviceIp, deviceVersion and userId null and attribute 0, so an entry
     * built from this object has a null name and version unless they are set later.
     */
    public DeviceScanInfo(String deviceId, int mainDeviceId, String deviceProduct, String deviceMac) {
        this.mainDeviceId = mainDeviceId;
        this.deviceId = deviceId;
        this.deviceProduct = deviceProduct;
        this.deviceMac = deviceMac;
    }

    /**
     * Does not take mainDeviceId, so it stays 0 and the DeviceAdd entry carries 0 unless
     * setMainDeviceId runs first.
     */
    public DeviceScanInfo(String deviceId, String deviceVersion, String deviceProduct, String deviceMac, String userId, int attribute) {
        this.deviceId = deviceId;
        this.deviceVersion = deviceVersion;
        this.deviceProduct = deviceProduct;
        this.deviceMac = deviceMac;
        this.userId = userId;
        this.attribute = attribute;
    }

    public int getAttribute() {
        return attribute;
    }

    public int getChangeMqttInfo() {
        return changeMqttInfo;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceIp() {
        return deviceIp;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceProduct() {
        return deviceProduct;
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    public int getMainDeviceId() {
        return mainDeviceId;
    }

    public String getUserId() {
        return userId;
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

    public void setDeviceIp(String deviceIp) {
        this.deviceIp = deviceIp;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceProduct(String deviceProduct) {
        this.deviceProduct = deviceProduct;
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    public void setMainDeviceId(int mainDeviceId) {
        this.mainDeviceId = mainDeviceId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Builds a new entry each call: deviceName becomes name, deviceMac becomes deviceAddress,
     * deviceVersion stays deviceVersion and deviceProduct becomes pid. IP, userId, attribute and
     * changeMqttInfo are not carried over.
     */
    public  DeviceAdd.AddDeviceDTOListBean toDeviceDTOSBean(){
        DeviceAdd.AddDeviceDTOListBean listBean = new DeviceAdd.AddDeviceDTOListBean();
        listBean.setName(this.deviceName); // 设备名称
        listBean.setDeviceAddress(this.deviceMac); // 设备地址 mac
        listBean.setDeviceVersion(this.deviceVersion); // 设备版本号
        listBean.setPid(this.deviceProduct);

        // Fixed at 0 whatever this object holds.
        listBean.setLocaDid(0);
        listBean.setMainDeviceId(this.mainDeviceId);
        return listBean;
    }

    @Override
    public String toString() {
        // Null String fields print as the word null inside quotes, for example deviceName='null'.
        return "DeviceScanInfo{" +
                "deviceId='" + deviceId + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", deviceIp='" + deviceIp + '\'' +
                ", deviceVersion='" + deviceVersion + '\'' +
                ", deviceProduct='" + deviceProduct + '\'' +
                ", deviceMac='" + deviceMac + '\'' +
                ", userId='" + userId + '\'' +
                ", mainDeviceId=" + mainDeviceId +
                ", changeMqttInfo=" + changeMqttInfo +
                ", attribute=" + attribute +
                '}';
    }
}
