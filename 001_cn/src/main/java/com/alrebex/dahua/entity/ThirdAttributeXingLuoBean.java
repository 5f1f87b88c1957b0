/*
 * Holds a camera's third-party attributes: SD card capacity and state, three float values, an
 * orientation string and a smart-tracking string. The raw sd_status text is kept as received, and
 * getSDCardStatus turns it into one of the SDCARD_ integer constants. The direction string is
 * paired with the two DIRECTION_ constants declared below.
 */
package com.alrebex.dahua.entity;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import cn.alrebex.it.hdhome.base.network.model.entity.device.BaseThirdAttrBean;

/**
 * 第三方属性xingluo对应的bean
 */
@SuppressLint("ParcelCreator")
public class ThirdAttributeXingLuoBean extends BaseThirdAttrBean {

    /**
     * Card capacity and usage in bytes; no ratio or free space is computed here.
     */
    private long totalBytes;
    private long usedBytes;
    /**
     * Raw status text; read it through getSDCardStatus, which tolerates null and unknown values.
     */
    private String sd_status;
    private float v;
    private float h;
    private float z;

    private String direction;
    private String smartTrack;

    public long getTotalBytes() {
        return totalBytes;
    }

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }

    public long getUsedBytes() {
        return usedBytes;
    }

    public void setUsedBytes(long usedBytes) {
        this.usedBytes = usedBytes;
    }

    public String getSd_status() {
        return sd_status;
    }

    public void setSd_status(String sd_status) {
        this.sd_status = sd_status;
    }

    public float getV() {
        return v;
    }

    public void setV(float v) {
        this.v = v;
    }

    public float getH() {
        return h;
    }

    public void setH(float h) {
        this.h = h;
    }

    public float getZ() {
        return z;
    }

    public void setZ(float z) {
        this.z = z;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getSmartTrack() {
        return smartTrack;
    }

    public void setSmartTrack(String smartTrack) {
        this.smartTrack = smartTrack;
    }

    public static final String DIRECTION_NORMAL = "normal";
    public static final String DIRECTION_REVERSE = "reverse";

    // 无SD卡
    public static final int SDCARD_NONE = 0;
    // 空卡 未格式化
    public static final int SDCARD_EMPTY = 1;
    // 正常的卡
    public static final int SDCARD_NORMAL = 2;
    // 异常的卡
    public static final int SDCARD_ABNORMAL = 3;
    // 恢复中的卡
    public static final int SDCARD_Recovering = 4;

    /**
     * Maps the text to a constant by exact, case-sensitive match. For example, "normal" gives 2
     * and "Normal" gives 0. Null, empty and unknown text also give SDCARD_NONE, so 0 can mean
     * either no card or an unrecognised status.
     */
    public int getSDCardStatus() {
        int status = SDCARD_NONE;
        // TextUtils.isEmpty also catches null, which would make the string switch below throw a
        // NullPointerException.
        if (TextUtils.isEmpty(sd_status)) {
            return status;
        }
        switch (sd_status) {
            case "none":// 无SD卡
                status = SDCARD_NONE;
                break;
            case "empty":// 空卡 未格式化
                status = SDCARD_EMPTY;
                break;
            case "normal":// 正常的卡
                status = SDCARD_NORMAL;
                break;
            case "abnormal":// 异常的卡
                status = SDCARD_ABNORMAL;
                break;
            case "recovering":// 恢复中的卡
                status = SDCARD_Recovering;
                break;
            // Any value not listed above falls back to SDCARD_NONE rather than to SDCARD_ABNORMAL.
            default:
                status = SDCARD_NONE;
                break;
        }
        return status;
    }

}
