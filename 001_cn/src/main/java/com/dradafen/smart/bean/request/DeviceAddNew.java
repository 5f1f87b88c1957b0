/*
 * Holds everything for adding a single device in one flat object, with no nested list. It covers
 * the per-device fields of the DeviceAdd entry plus the batch fields (classification, room, SSID),
 * the key, password, token, did and hId. It is only public fields with plain getters and setters,
 * and there is no check or default beyond Java's own.
 */
package com.dradafen.smart.bean.request;

public class DeviceAddNew {

    /**
     * Every int field starts at 0 and every String field at null until a setter or direct write
     * changes it.
     */
    public int classification;
    public String deviceAddress;
    public String deviceKey;
    public String deviceName;
    /**
     * Stored as a plain public String, readable by any code that holds this object.
     */
    public String devicePasswd;
    public String deviceToken;
    public String deviceVersion;
    public String deviceWifiSSID;
    /**
     * did and locaDid are ints here, while BleInfo carries did as a String, so values moving
     * between them need converting.
     */
    public int did;
    public int locaDid;
    public int mainDeviceId;
    /**
     * Its accessors are named gethId and sethId, with a lower-case h after get and set.
     */
    public int hId;
    public int roomId;
    /**
     * pid is a String, matching the pid in the DeviceAdd entry.
     */
    public String pid;

    public int getClassification() {
        return classification;
    }

    public String getDeviceAddress() {
        return deviceAddress;
    }

    public String getDeviceKey() {
        return deviceKey;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDevicePasswd() {
        return devicePasswd;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    public String getDeviceWifiSSID() {
        return deviceWifiSSID;
    }

    public int getDid() {
        return did;
    }

    public int getLocaDid() {
        return locaDid;
    }

    public int getMainDeviceId() {
        return mainDeviceId;
    }

    public String getPid() {
        return pid;
    }

    public int getRoomId() {
        return roomId;
    }

    public int gethId() {
        return hId;
    }

    public void setClassification(int classification) {
        this.classification = classification;
    }

    public void setDeviceAddress(String deviceAddress) {
        this.deviceAddress = deviceAddress;
    }

    public void setDeviceKey(String deviceKey) {
        this.deviceKey = deviceKey;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDevicePasswd(String devicePasswd) {
        this.devicePasswd = devicePasswd;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    public void setDeviceWifiSSID(String deviceWifiSSID) {
        this.deviceWifiSSID = deviceWifiSSID;
    }

    public void setDid(int did) {
        this.did = did;
    }

    public void setLocaDid(int locaDid) {
        this.locaDid = locaDid;
    }

    public void setMainDeviceId(int mainDeviceId) {
        this.mainDeviceId = mainDeviceId;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void sethId(int hId) {
        this.hId = hId;
    }
}
