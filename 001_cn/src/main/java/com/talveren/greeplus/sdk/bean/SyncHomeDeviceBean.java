/*
 * Request body for syncing devices to a home: public fields hold API info, user id, token and the
 * device list, and check fills datVc with an MD5 over the app key, token, user id and each
 * device's fields.
 */
package com.talveren.greeplus.sdk.bean;

import com.talveren.greeplus.sdk.api.ApiCredentials;
import com.talveren.greeplus.sdk.util.MD5Util;

import java.util.List;

public class SyncHomeDeviceBean {
    public APIInfoBean api;
    public long uid;
    public String token;
    public String datVc;
    public List<SyncHomeDevice> devs;

    public APIInfoBean getApi() {
        return api;
    }

    public void setApi(APIInfoBean api) {
        this.api = api;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public List<SyncHomeDevice> getDevs() {
        return devs;
    }

    public void setDevs(List<SyncHomeDevice> devs) {
        this.devs = devs;
    }

    public String getDatVc() {
        return datVc;
    }

    public void setDatVc(String datVc) {
        this.datVc = datVc;
    }

    /**
     * Call after token, uid and devs are set; devs must not be null. Each device adds mac, key,
     * mid and vender in list order. Example: app key K, token t, uid 5, one device with mac m, key
     * y, mid 1, vender v hash "K_t_5_m_y_1_v".
     */
    public void check() {
        StringBuffer sb = new StringBuffer();
        sb.append(ApiCredentials.getAppKey() + "_" + token + "_" + uid);
        for (SyncHomeDevice dev : devs) {
            sb.append("_" + dev.getMac() + "_" + dev.getKey() + "_" + dev.getMid() + "_" + dev.getVender());
        }
        datVc = MD5Util.MD5(sb.toString());
    }
}
