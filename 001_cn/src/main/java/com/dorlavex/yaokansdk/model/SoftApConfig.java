package com.dorlavex.yaokansdk.model;

import android.app.Activity;
import android.text.TextUtils;

/**
 * The SoftAP (or hotspot) config run in progress: the hub's hotspot (model), the screen it runs from, the
 * router's SSID and password, the device id the cloud gave, and what the hub answered (pk, d_type).
 */
public class SoftApConfig {

    private String model;
    private Activity activity;
    private String ssid;
    private String psw;
    private String did;
    private String pk;
    private String d_type;

    public void clear() {
        model = null;
        activity = null;
        ssid = null;
        psw = null;
        did = null;
        pk = null;
        d_type = null;
    }

    /**
     * No run is in progress: no device id was given.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(did);
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getPsw() {
        return psw;
    }

    public void setPsw(String psw) {
        this.psw = psw;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getPk() {
        return pk;
    }

    public void setPk(String pk) {
        this.pk = pk;
    }

    public void setD_type(String d_type) {
        this.d_type = d_type;
    }
}
