/*
 * Groups one add-devices call: the room, classification, id and Wi-Fi SSID shared by the batch,
 * plus a list of per-device entries. DeviceScanInfo.toDeviceDTOSBean builds such entries from scan
 * results. Every field is public, so callers may write fields directly or use the setters.
 */
package com.dradafen.smart.bean.request;

import java.util.List;

public class DeviceAdd {

    /**
     * The int fields default to 0 when nothing sets them.
     */
    public int classification;
    public int roomId;
    public int id;
    public String deviceWifiSSID;
    /**
     * Not initialised, so it is null until setAddDeviceDTOList runs; the setter keeps the caller's
     * own list, not a copy, so later changes to that list show here.
     */
    public List<AddDeviceDTOListBean> addDeviceDTOList;

    public List<AddDeviceDTOListBean> getAddDeviceDTOList() {
        return addDeviceDTOList;
    }

    public int getClassification() {
        return classification;
    }

    public String getDeviceWifiSSID() {
        return deviceWifiSSID;
    }

    public int getId() {
        return id;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setAddDeviceDTOList(List<AddDeviceDTOListBean> addDeviceDTOList) {
        this.addDeviceDTOList = addDeviceDTOList;
    }

    public void setClassification(int classification) {
        this.classification = classification;
    }

    public void setDeviceWifiSSID(String deviceWifiSSID) {
        this.deviceWifiSSID = deviceWifiSSID;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    /**
     * Static nested entry describing one device; it can be created on its own, as toDeviceDTOSBean
     * does.
     */
    public static class AddDeviceDTOListBean {

        /**
         * toDeviceDTOSBean fills this with the scanned MAC.
         */
        public String deviceAddress;
        public String deviceVersion;
        public String name;
        /**
         * The name is spelled locaDid and must stay so for its accessors; toDeviceDTOSBean always
         * sets it to 0.
         */
        public int locaDid;
        /**
         * Copied from the scan's mainDeviceId, which is 0 when the scan used the constructor that
         * does not take it.
         */
        public int mainDeviceId;
        public String pid;

        public String getDeviceAddress() {
            return deviceAddress;
        }

        public String getDeviceVersion() {
            return deviceVersion;
        }

        public int getLocaDid() {
            return locaDid;
        }

        public int getMainDeviceId() {
            return mainDeviceId;
        }

        public String getName() {
            return name;
        }

        public String getPid() {
            return pid;
        }

        public void setDeviceAddress(String deviceAddress) {
            this.deviceAddress = deviceAddress;
        }

        public void setDeviceVersion(String deviceVersion) {
            this.deviceVersion = deviceVersion;
        }

        public void setLocaDid(int locaDid) {
            this.locaDid = locaDid;
        }

        public void setMainDeviceId(int mainDeviceId) {
            this.mainDeviceId = mainDeviceId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }
    }
}
