package com.dorlavex.yaokansdk.model;

/**
 * What a hub answers over its hotspot during SoftAP config.
 */
public class ApReturn {

    private String pk;
    private String d_type;
    private String mac;

    public String getPk() {
        return pk;
    }

    public String getD_type() {
        return d_type;
    }

    public String getMac() {
        return mac;
    }
}
