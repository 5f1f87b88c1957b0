/*
 * Holds a result code and the id, SSID and sn of one device on top of the BaseBleModel fields;
 * each accessor only reads or stores its field, with no checks.
 */
package com.branoro.iot.sdk.bluetooth.model;

public class AuthorityBleModel extends BaseBleModel {

    private int code;
    private String deviceId;
    private String deviceSsid;


    private String sn;


    public int getCode() {
        return code;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceSsid() {
        return deviceSsid;
    }

    public String getSn() {
        return sn;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceSsid(String deviceSsid) {
        this.deviceSsid = deviceSsid;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }



}
