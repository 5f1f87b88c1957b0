/*
 * Status report for one device: ids for the device and its family, a category id, the uuid, two
 * timestamps and the attribute payload kept as unparsed JSON text. Getters and setters only copy
 * values and do no checking.
 */
package cn.alrebex.it.hdhome.protocol.response.device;

public class ReportDevStatus {
    private long device_id;
    private long family_id;
    /**
     * updated_at and status_modified_at are separate longs; nothing here keeps them in order.
     */
    private long updated_at;
    private long status_modified_at;
    private int device_category_id;

    private String device_uuid;
    private String attributeJson;//解析出来的attribute是一个json

    public long getDevice_id() {
        return device_id;
    }

    public void setDevice_id(long device_id) {
        this.device_id = device_id;
    }

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }


    public long getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(long updated_at) {
        this.updated_at = updated_at;
    }

    public long getStatus_modified_at() {
        return status_modified_at;
    }

    public void setStatus_modified_at(long status_modified_at) {
        this.status_modified_at = status_modified_at;
    }

    public int getDevice_category_id() {
        return device_category_id;
    }

    public void setDevice_category_id(int device_category_id) {
        this.device_category_id = device_category_id;
    }

    public String getDevice_uuid() {
        return device_uuid;
    }

    public void setDevice_uuid(String device_uuid) {
        this.device_uuid = device_uuid;
    }

    /**
     * Returns the raw JSON string, which callers must parse themselves; it is null until set.
     */
    public String getAttributeJson() {
        return attributeJson;
    }

    public void setAttributeJson(String attributeJson) {
        this.attributeJson = attributeJson;
    }
}
