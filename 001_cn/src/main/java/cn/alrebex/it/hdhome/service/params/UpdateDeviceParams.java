/*
 * Describes one device's new state for an update: ids for the device, family, room and user,
 * display names, a category code, an access-type code and two Gson JsonObject attribute bags. Most
 * accessors just store and return fields, with two exceptions. Setting the device name also fills
 * the separate name field, and the two attribute getters create an empty JsonObject on first read,
 * so callers can add properties without a null check.
 */
package cn.alrebex.it.hdhome.service.params;

import com.google.gson.JsonObject;

public class UpdateDeviceParams {

    private long device_id;
    private long family_id;
    private String device_uuid;
    private long room_id;//房间ID
    private String bussiness_user_id;

    private String device_name;
    private int device_category_id;
    private JsonObject  attribute;
    private JsonObject  third_attribute;
    private long user_id;
    /**
     * Within this class only setDevice_name writes it, so after that call it equals device_name;
     * only toString reads it.
     */
    private String name;  //云端名字字段
    private int device_access_type;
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

    public String getDevice_uuid() {
        return device_uuid;
    }

    public void setDevice_uuid(String device_uuid) {
        this.device_uuid = device_uuid;
    }

    public long getRoom_id() {
        return room_id;
    }

    public void setRoom_id(long room_id) {
        this.room_id = room_id;
    }

    public String getBussiness_user_id() {
        return bussiness_user_id;
    }

    public void setBussiness_user_id(String bussiness_user_id) {
        this.bussiness_user_id = bussiness_user_id;
    }

    public String getDevice_name() {
        return device_name;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
        // Mirrors the value into name, so naming a device Lamp leaves device_name and name both
        // set to Lamp.
        this.name = device_name;
    }

    public int getDevice_category_id() {
        return device_category_id;
    }

    public void setDevice_category_id(int device_category_id) {
        this.device_category_id = device_category_id;
    }

    public JsonObject getAttribute() {
        // Creates and keeps an empty object on first read, so properties added to the returned
        // object stay attached to this instance; setting null again brings this back on the next
        // read.
        if (attribute == null) {
            attribute = new JsonObject();
        }
        return attribute;
    }

    public void setAttribute(JsonObject attribute) {
        this.attribute = attribute;
    }

    public int getDevice_access_type() {
        return device_access_type;
    }

    public void setDevice_access_type(int device_access_type) {
        this.device_access_type = device_access_type;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public JsonObject getThird_attribute() {
        // Same lazy creation as getAttribute, for the second attribute bag.
        if (third_attribute == null) {
            third_attribute = new JsonObject();
        }
        return third_attribute;
    }

    public void setThird_attribute(JsonObject third_attribute) {
        this.third_attribute = third_attribute;
    }

    @Override
    public String toString() {
        return "UpdateDeviceParams{" +
                "device_id=" + device_id +
                ", family_id=" + family_id +
                ", device_uuid='" + device_uuid + '\'' +
                ", room_id=" + room_id +
                ", bussiness_user_id='" + bussiness_user_id + '\'' +
                ", device_name='" + device_name + '\'' +
                ", device_category_id=" + device_category_id +
                ", attribute=" + attribute +
                ", third_attribute=" + third_attribute +
                ", user_id=" + user_id +
                ", name='" + name + '\'' +
                ", device_access_type=" + device_access_type +
                '}';
    }
}
