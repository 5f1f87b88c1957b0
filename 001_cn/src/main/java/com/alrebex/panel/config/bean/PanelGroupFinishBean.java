/*
 * Holds a finished device group: its id, name, icon, type, command text, attribute text, and the
 * devices in it, each a DeviceVO of id, name and icon. It only stores values; nothing here checks
 * them or keeps them in step.
 */
package com.alrebex.panel.config.bean;

import java.util.List;

public class PanelGroupFinishBean {
    private String dev_array_id;
    private String dev_array_name;
    private String icon_id;
    /**
     * A boxed Integer, so it can be null; unboxing it into an int without a check throws
     * NullPointerException.
     */
    private Integer dev_array_type;
    private String dev_array_cmd;
    /**
     * A separate field from dev_array_cmd, with its own getter and setter; setting one leaves the
     * other unchanged, so callers must read the one that was filled.
     */
    private String devArrayCmd;
    /**
     * The setter stores the list as passed, so changes made through the caller's reference show up
     * here.
     */
    private List<DeviceVO> dev_list;
    private String dev_array_attribute;

    public String getDev_array_id() {
        return dev_array_id;
    }

    public void setDev_array_id(String dev_array_id) {
        this.dev_array_id = dev_array_id;
    }

    public String getDev_array_name() {
        return dev_array_name;
    }

    public void setDev_array_name(String dev_array_name) {
        this.dev_array_name = dev_array_name;
    }

    public String getIcon_id() {
        return icon_id;
    }

    public void setIcon_id(String icon_id) {
        this.icon_id = icon_id;
    }

    public Integer getDev_array_type() {
        return dev_array_type;
    }

    public void setDev_array_type(Integer dev_array_type) {
        this.dev_array_type = dev_array_type;
    }

    public String getDev_array_cmd() {
        return dev_array_cmd;
    }

    public void setDev_array_cmd(String dev_array_cmd) {
        this.dev_array_cmd = dev_array_cmd;
    }

    public String getDevArrayCmd() {
        return devArrayCmd;
    }

    public void setDevArrayCmd(String devArrayCmd) {
        this.devArrayCmd = devArrayCmd;
    }

    public String getDev_array_attribute() {
        return dev_array_attribute;
    }

    public void setDev_array_attribute(String dev_array_attribute) {
        this.dev_array_attribute = dev_array_attribute;
    }

    public List<DeviceVO> getDev_list() {
        return dev_list;
    }

    public void setDev_list(List<DeviceVO> dev_list) {
        this.dev_list = dev_list;
    }

    /**
     * A static nested class, so instances need no outer PanelGroupFinishBean and can be built on
     * their own.
     */
    public static class DeviceVO {
        private String dev_id;
        private String dev_name;
        private String icon_id;

        public String getDev_id() {
            return dev_id;
        }

        public void setDev_id(String dev_id) {
            this.dev_id = dev_id;
        }

        public String getDev_name() {
            return dev_name;
        }

        public void setDev_name(String dev_name) {
            this.dev_name = dev_name;
        }

        public String getIcon_id() {
            return icon_id;
        }

        public void setIcon_id(String icon_id) {
            this.icon_id = icon_id;
        }
    }
}
