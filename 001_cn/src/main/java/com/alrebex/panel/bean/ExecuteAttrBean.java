/*
 * Holds one mutable switch status string, set at construction and read or replaced through its
 * getter and setter.
 */
package com.alrebex.panel.bean;

public class ExecuteAttrBean {

    private String switchStatus;

    public ExecuteAttrBean(String switchStatus) {
        this.switchStatus = switchStatus;
    }

    public String getSwitchStatus() {
        return switchStatus;
    }

    public void setSwitchStatus(String switchStatus) {
        this.switchStatus = switchStatus;
    }
}
