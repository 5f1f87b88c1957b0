package com.alrebex.dahua.entity;

import cn.alrebex.it.hdhome.base.network.model.entity.device.BaseAttrBean;

/**
 * A camera's attributes as the cloud keeps them: motion tracking, picture direction and its SD
 * card (state and size).
 */
public class AttributeBean extends BaseAttrBean {
    private String smartTrack;
    private String direction;
    private String sd_status;
    private long totalBytes;
    private long usedBytes;

    public String getSmartTrack() {
        return smartTrack;
    }

    public void setSmartTrack(String smartTrack) {
        this.smartTrack = smartTrack;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getSd_status() {
        return sd_status;
    }

    public void setSd_status(String sd_status) {
        this.sd_status = sd_status;
    }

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

    /**
     * The SD card state as a code: "none" 0, "empty" 1, "normal" 2, "recovering" 4; anything else
     * (abnormal or unknown) 3.
     */
    public int getSDCardStatus() {
        if (sd_status == null) {
            return 3;
        }
        switch (sd_status) {
            case "none":
                return 0;
            case "empty":
                return 1;
            case "normal":
                return 2;
            case "recovering":
                return 4;
            default:
                return 3;
        }
    }
}
