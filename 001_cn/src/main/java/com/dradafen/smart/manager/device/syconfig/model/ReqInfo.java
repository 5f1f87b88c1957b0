/*
 * The device a bind request asks for, as four plain strings that start null; being Serializable,
 * it can travel in an Intent extra or Bundle.
 */
package com.dradafen.smart.manager.device.syconfig.model;

import java.io.Serializable;

/**
 * The device a bind request asks for: vendor, type, subtype and MAC.
 */
public class ReqInfo implements Serializable {
    /**
     * Each field is kept exactly as set, with no check or trimming.
     */
    private String vendorId;
    private String type;
    private String subtype;
    private String mac;

    public String getVendorId() {
        return vendorId;
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSubtype() {
        return subtype;
    }

    public void setSubtype(String subtype) {
        this.subtype = subtype;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }
}
