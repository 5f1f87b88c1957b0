/*
 * Describes one found device: its did, name, model, mac, version string and rf flag, mapped to
 * JSON by Gson field names and stored through LitePalSupport. Equality and hashing use mac alone,
 * so two records with the same mac count as one device in sets and maps. isLan and isOnline carry
 * no JSON names and change only through their setters.
 */
package com.dorlavex.yaokansdk.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dorlavex.litepal.crud.LitePalSupport;

import java.util.Objects;

public class YkDevice extends LitePalSupport {
    /**
     * Defaults to "0" and is kept as a string, as in RemoteCtrl.
     */
    @SerializedName("rf")
    @Expose
    private String rf = "0";
    private int id;

    public int getId() {
        return id;
    }

    public YkDevice(){

    }

    /**
     * Leaves rf at "0", version empty and id at 0.
     */
    public YkDevice(String did, String name, String model,String mac) {
        this.did = did;
        this.name = name;
        this.model = model;
        this.mac = mac;
    }

    @SerializedName("did")
    @Expose
    private String did = "";
    @SerializedName("name")
    @Expose
    private String name = "";
    @SerializedName("model")
    @Expose
    private String model = "";
    @SerializedName("mac")
    @Expose
    private String mac = "";

    /**
     * Devices match on mac alone. The no-argument constructor leaves mac empty, so all such
     * devices compare equal until setMac runs.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        YkDevice device = (YkDevice) o;
        return Objects.equals(this.mac, device.mac);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mac);
    }

    public String getRf() {
        return rf;
    }

    public void setRf(String rf) {
        this.rf = rf;
    }

    @SerializedName("version")
    @Expose
    private String version = "";

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * 是否是局域网
     */
    private boolean isLan;

    /**
     * 设备是否再局域网可以搜索到
     */
    public boolean isLan() {
        return isLan;
    }

    public void setLan(boolean lan) {
        isLan = lan;
    }

    /**
     * 设备是否在线
     */

    private boolean isOnline;


    public boolean isOnline() {
        return isOnline;
    }

    public void setOnline(boolean online) {
        isOnline = online;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    /**
     * Includes every field, the id and both status flags among them, for logging.
     */
    @Override
    public String toString() {
        return "YkDevice{" +
                "id=" + id +
                ", rf='" + rf + '\'' +
                ", did='" + did + '\'' +
                ", name='" + name + '\'' +
                ", model='" + model + '\'' +
                ", mac='" + mac + '\'' +
                ", version='" + version + '\'' +
                ", isOnline=" + isOnline +
                ", isLan=" + isLan +
                '}';
    }
}
