/*
 * Plain bean that Business fills with Gson from each element of the camera cloud's channel list,
 * matching JSON keys to field names, so renaming a field stops that value from being read.
 */
package com.alrebex.dahua.entity;

/**
 * One channel of a camera account as the camera cloud lists it: the device and channel it plays, its keys and name.
 */
public class ChannelInfo {
    private String uuid;
    /**
     * Business.getChannelBySn matches this against the device serial set by setDeviceSn.
     */
    private String deviceCode;
    /**
     * Stays 0 when the answer omits it, because Gson leaves unmatched primitives at their default.
     */
    private int index;
    private String name;
    private String encryptKey;
    private String playToken;
    private String catalog;
    private String nvrChannelID;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEncryptKey() {
        return encryptKey;
    }

    public void setEncryptKey(String encryptKey) {
        this.encryptKey = encryptKey;
    }

    public String getPlayToken() {
        return playToken;
    }

    public void setPlayToken(String playToken) {
        this.playToken = playToken;
    }

    public String getCatalog() {
        return catalog;
    }

    public void setCatalog(String catalog) {
        this.catalog = catalog;
    }

    public String getNvrChannelID() {
        return nvrChannelID;
    }

    public void setNvrChannelID(String nvrChannelID) {
        this.nvrChannelID = nvrChannelID;
    }


    /**
     * Leaves out uuid, encryptKey, playToken and nvrChannelID, so these never appear in text built
     * from toString.
     */
    @Override
    public String toString() {
        return "ChannelInfo{deviceCode=" + deviceCode + ", index=" + index + ", name=" + name + ", catalog=" + catalog + "}";
    }
}
