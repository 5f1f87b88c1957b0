/*
 * Wraps a list of Bluetooth entries, each carrying localId, pid, did and mac strings, readable
 * through public fields or through getters and setters.
 */
package com.dradafen.smart.bean;

import java.util.List;

public class BleInfo {

    /**
     * Stays null until set; getBle returns this same list, so edits made through it show in this
     * object.
     */
    public List<BleBean> ble;

    public List<BleBean> getBle() {
        return ble;
    }

    public void setBle(List<BleBean> ble) {
        this.ble = ble;
    }

    /**
     * Static, so an entry can be built without any BleInfo instance.
     */
    public static class BleBean {

        public String localId;
        public String pid;
        public String did;
        public String mac;

        public String getDid() {
            return did;
        }

        public String getLocalId() {
            return localId;
        }

        public String getMac() {
            return mac;
        }

        public String getPid() {
            return pid;
        }

        public void setDid(String did) {
            this.did = did;
        }

        public void setLocalId(String localId) {
            this.localId = localId;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }
    }
}
