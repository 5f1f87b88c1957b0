/*
 * Holds a push message about a device as read by Moshi: status, text, title and method, ids for
 * the device, room, family and category, a list of user ids and a nested attribute object. Besides
 * the parsed fields it keeps the raw attribute JSON as a String, set through the constructor or
 * setAttrJson and read back through getAttrJson. The parsed fields are private and have getters
 * only, so nothing in this class changes them after parsing.
 */
package cn.alrebex.it.phone.activity.devicenative.bean;

import com.squareup.moshi.Json;

import java.util.List;

public class TuyaAIdoorPushAttrBean {

    @Json(name = "status") private String status;
    @Json(name = "text") private String text;
    @Json(name = "device_id") private String device_id;
    @Json(name = "device_uuid") private String device_uuid;
    @Json(name = "attribute") private TuyaAttributeBean attribute;
    @Json(name = "device_category_id") private String device_category_id;
    @Json(name = "method") private String method;
    @Json(name = "room_id") private String room_id;
    @Json(name = "family_id") private String family_id;
    @Json(name = "title") private String title;
    /**
     * A list of user ids as strings; null when the key is missing.
     */
    @Json(name = "user_id")    private List<String> user_id;


    //属性原始json
    private String attrJsonStr;

    public TuyaAIdoorPushAttrBean(String attrJsonStr) {
        this.attrJsonStr = attrJsonStr;
    }

    public void setAttrJson(String jsonStr) {
        this.attrJsonStr = jsonStr;
    }

    /**
     * Returns an empty string instead of null, so callers can use the result without a null check.
     */
    public String getAttrJson() {
        return attrJsonStr == null ? "" : attrJsonStr;
    }

    public TuyaAttributeBean getAttribute() {
        return attribute;
    }

    public String getDeviceCategoryId() {
        return device_category_id;
    }

    public String getDeviceId() {
        return device_id;
    }

    public String getDeviceUuid() {
        return device_uuid;
    }

    public String getFamilyId() {
        return family_id;
    }

    public String getMethod() {
        return method;
    }

    public String getRoomId() {
        return room_id;
    }

    public String getStatus() {
        return status;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getUserId() {
        return user_id;
    }
}
