package com.alrebex.dahua.doorbell.bean;

/**
 * One alarm of a video doorbell as the camera cloud lists it (getAlarmMessage): its type code, local time, picture and device.
 */
public class DoorbellAlarmBean {
    private String type;
    private String localDate;
    private String thumbUrl;
    private String deviceId;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLocalDate() {
        return localDate;
    }

    public void setLocalDate(String localDate) {
        this.localDate = localDate;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
