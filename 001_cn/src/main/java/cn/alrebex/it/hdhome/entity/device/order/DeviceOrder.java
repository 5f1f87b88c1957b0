/*
 * Holds one device's entry as nested in FolderOrder's dev_list: its uuid, name, room, category,
 * two order values, business id, group tag and a free-form attribute. Identity rests on the uuid
 * alone, so hash sets and list lookups treat entries with equal uuids as one device, whatever
 * their names or order values.
 */
package cn.alrebex.it.hdhome.entity.device.order;

import android.support.annotation.Nullable;
import android.text.TextUtils;

/**************************************************
 * {
 "device_uuid": "uuid1234567890",
 "device_name": "name1234567890",
 "device_roomord": 1,
 "device_order": 2,
 "category_id": 1025,
 "room_id": 1234567890,
 "group_tag_id": 1234567890,
 "business_id": 0,
 "attribute": ""
 }
 **************************************************/
public class DeviceOrder {
    private String device_uuid;
    private String device_name;
    private long room_id;
    private int category_id;

    private int device_roomord;
    private int device_order;

    private int business_id;
    /**
     * Typed as Object so it takes whatever value the payload carries; the sample shows an empty
     * string.
     */
    private Object attribute;
    private long group_tag_id;

    public long getGroup_tag_id() {
        return group_tag_id;
    }

    public void setGroup_tag_id(long group_tag_id) {
        this.group_tag_id = group_tag_id;
    }

    public String getDevice_uuid() {
        return device_uuid;
    }

    public void setDevice_uuid(String device_uuid) {
        this.device_uuid = device_uuid;
    }

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public String getDevice_name() {
        return device_name;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public int getDevice_order() {
        return device_order;
    }

    public void setDevice_order(int device_order) {
        this.device_order = device_order;
    }

    public long getRoom_id() {
        return room_id;
    }

    public void setRoom_id(long room_id) {
        this.room_id = room_id;
    }

    public int getDevice_roomord() {
        return device_roomord;
    }

    public void setDevice_roomord(int device_roomord) {
        this.device_roomord = device_roomord;
    }

    public int getBusiness_id() {
        return business_id;
    }

    public void setBusiness_id(int business_id) {
        this.business_id = business_id;
    }

    public Object getAttribute() {
        return attribute;
    }

    public void setAttribute(Object attribute) {
        this.attribute = attribute;
    }

    /**
     * -v- device_uuid 相同即视为两个 bean 相同
     */
    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }

        // Because this compares getClass, a subclass instance is never equal to a plain
        // DeviceOrder, even when the uuid is the same.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        DeviceOrder that = (DeviceOrder) o;

        // TextUtils.equals treats two null uuids as equal, so two beans without a uuid compare
        // equal. hashCode returns 0 for both, which keeps the pair consistent.
        return TextUtils.equals(this.device_uuid, that.device_uuid);
    }

    @Override
    public int hashCode() {
        // Hashes only the uuid so that it agrees with equals.
        return device_uuid != null ? device_uuid.hashCode() : 0;
    }
}
