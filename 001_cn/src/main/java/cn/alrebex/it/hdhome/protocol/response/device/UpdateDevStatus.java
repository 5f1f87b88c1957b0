/*
 * Update record for one device: ids for the device, user, family and room, a category id, a
 * business user id, the uuid and name, two timestamps and the attribute payload as unparsed JSON
 * text. It holds every field that ReportDevStatus has, plus user_id, room_id, bussiness_user_id
 * and device_name. All accessors only copy values.
 */
package cn.alrebex.it.hdhome.protocol.response.device;

public class UpdateDevStatus {

    private long device_id;
    private long user_id;
    private long family_id;
    private long room_id;
    /**
     * updated_at and status_modified_at are kept separately and never compared here.
     */
    private long updated_at;
    private long status_modified_at;
    private int device_category_id;
    /**
     * bussiness_user_id is an int while the other ids are long, so a value above 2,147,483,647
     * cannot be stored here.
     */
    private int bussiness_user_id;
    private String device_uuid;
    private String device_name;
    private String attributeJson;//解析出来的attribute是一个json

    public long getDevice_id() {
        return device_id;
    }

    public void setDevice_id(long device_id) {
        this.device_id = device_id;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    public long getRoom_id() {
        return room_id;
    }

    public void setRoom_id(long room_id) {
        this.room_id = room_id;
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

    public int getBussiness_user_id() {
        return bussiness_user_id;
    }

    public void setBussiness_user_id(int bussiness_user_id) {
        this.bussiness_user_id = bussiness_user_id;
    }

    public String getDevice_uuid() {
        return device_uuid;
    }

    public void setDevice_uuid(String device_uuid) {
        this.device_uuid = device_uuid;
    }

    public String getDevice_name() {
        return device_name;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    /**
     * Returns the attribute payload as raw JSON text, or null if it was never set; it is not
     * parsed here.
     */
    public String getAttributeJson() {
        return attributeJson;
    }

    public void setAttributeJson(String attributeJson) {
        this.attributeJson = attributeJson;
    }
}
