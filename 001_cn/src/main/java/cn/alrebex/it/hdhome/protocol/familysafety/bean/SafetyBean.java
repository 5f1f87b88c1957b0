/*
 * Plain data holder for one alert record, with ids, a device uuid, text and a creation value, each
 * behind a getter and setter with no checks.
 */
package cn.alrebex.it.hdhome.protocol.familysafety.bean;

/**
 * 家庭安防告警记录的一项
 */
public class SafetyBean {

    private long id;
    private long family_id;
    private String device_uuid;
    private String text;
    /**
     * Kept as a raw long with no unit conversion; nothing in this class fixes whether it counts
     * seconds or milliseconds.
     */
    private long created_at;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    public String getDevice_uuid() {
        return device_uuid;
    }

    public void setDevice_uuid(String device_uuid) {
        this.device_uuid = device_uuid;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public long getCreated_at() {
        return created_at;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }
}
