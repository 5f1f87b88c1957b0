/*
 * Represents one device in a family and room, parsed from JSON with Gson or filled in through
 * setters. Besides the device data it carries two int slots, type and itemType, that callers set.
 * The class declares constants for these values, but nothing inside it checks the slots against
 * them.
 */
package cn.alrebex.it.smartshell.database.model;

import com.google.gson.Gson;

public class MusicDevice implements Convertible<MusicDevice> {

    /**
     * TYPE_GROUP and TOP_TYPE share the value 1, so a stored 1 alone does not tell them apart.
     */
    public static final int TYPE_GROUP = 1;

    /**
     * TOP_TYPE, CENTER_TYPE, BOTTOM_TYPE and GROUP_TYPE run from 1 to 4 in that order.
     */
    public static final int TOP_TYPE = 1;

    public static final int CENTER_TYPE = 2;

    public static final int BOTTOM_TYPE = 3;

    public static final int GROUP_TYPE = 4;

    Long family_id;
    Long user_id;
    Long device_id;
    String device_uuid;
    String family_name;
    String device_name;
    Long room_id;
    String room_name;

    /**
     * type and itemType are primitives, so they read 0 until set, and 0 matches none of the
     * constants above.
     */
    int type;

    int itemType;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * A static accessor that returns the TYPE_GROUP constant, which is 1.
     */
    public static int getTypeGroup() {
        return TYPE_GROUP;
    }

    public void setUser_id(Long user_id) {
        this.user_id = user_id;
    }

    public void setDevice_id(Long device_id) {
        this.device_id = device_id;
    }

    public void setDevice_uuid(String device_uuid) {
        this.device_uuid = device_uuid;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public void setRoom_id(Long room_id) {
        this.room_id = room_id;
    }

    public void setRoom_name(String room_name) {
        this.room_name = room_name;
    }

    @Override
    public MusicDevice convert(String json) {
        // Returns a new instance parsed from the JSON; the receiver and its set fields are not
        // changed.
        return new Gson().fromJson(json, MusicDevice.class);
    }

    public Long getUser_id() {
        return user_id;
    }

    public Long getFamily_id() {
        return family_id;
    }

    public Long getDevice_id() {
        return device_id;
    }

    public String getDevice_uuid() {
        return device_uuid;
    }

    public String getFamily_name() {
        return family_name;
    }

    public String getDevice_name() {
        return device_name;
    }

    public Long getRoom_id() {
        return room_id;
    }

    public String getRoom_name() {
        return room_name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setFamily_name(String family_name) {
        this.family_name = family_name;
    }

    public void setFamily_id(Long family_id) {
        this.family_id = family_id;
    }
}
