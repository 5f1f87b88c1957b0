/*
 * Holds a list of Device entries plus an int named more, and turns each entry into a RoomDevice.
 * Device mirrors the per-device fields one to one. getRoomDevice builds a fresh RoomDevice, copies
 * every field into it through its setter and stores the two JsonObject fields as strings.
 */
package cn.alrebex.it.hdhome.protocol.family.response;

import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;

import com.google.gson.JsonObject;

import java.util.List;

public class PullDevicesRecursivelyRespone {
    private List<Device> list;
    private int more;

    public int getMore() {
        return more;
    }

    public void setMore(int more) {
        this.more = more;
    }

    public List<Device> getList() {
        return list;
    }

    public void setList(List<Device> list) {
        this.list = list;
    }

    /**
     * Non-static inner class, so a Device built with new needs an enclosing
     * PullDevicesRecursivelyRespone instance.
     */
    public class Device {
        private long device_id;
        private String device_uuid;
        private long family_id;
        private long user_id;
        private long room_id;
        private int is_common;
        private int is_visible;
        private int is_virtual;
        private int virtual_device_type;
        private String card_size;
        private long group_tag_id;
        private long audio_user_id;
        private int device_category_id;
        private int business_id;
        private int category_sub;
        private String default_device_name;
        private String device_name;
        private String device_sn;
        private int device_access_type;
        /**
         * Both timestamps start at 0 and stay 0 when nothing assigns them.
         */
        private long created_at = 0L;
        private long updated_at = 0L;
        private JsonObject attribute;
        private JsonObject third_attribute;
        private String product_id;
        private String parent_uuid;

        /**
         * Returns a new RoomDevice on each call, so changing the result does not touch this
         * Device. attribute and third_attribute must be non-null, because toString is called on
         * each and a null one throws NullPointerException.
         */
        public RoomDevice getRoomDevice(){
            RoomDevice roomDevice = new RoomDevice();
            roomDevice.setDevice_id(device_id);
            roomDevice.setDevice_uuid(device_uuid);
            roomDevice.setFamily_id(family_id);
            roomDevice.setUser_id(user_id);
            roomDevice.setRoom_id(room_id);
            roomDevice.setIs_common(is_common);
            roomDevice.setIs_visible(is_visible);
            roomDevice.setIs_virtual(is_virtual);
            roomDevice.setVirtual_device_type(virtual_device_type);
            roomDevice.setCard_size(card_size);
            roomDevice.setGroup_tag_id(group_tag_id);
            roomDevice.setAudio_user_id(audio_user_id);
            roomDevice.setDevice_category_id(device_category_id);
            roomDevice.setBusiness_id(business_id);
            roomDevice.setCategory_sub(category_sub);
            roomDevice.setDefault_device_name(default_device_name);
            roomDevice.setDevice_name(device_name);
            // The JSON object is stored in its text form; for example, an attribute of {"on":1}
            // becomes the string {"on":1}.
            roomDevice.setAttrJson(attribute.toString());
            roomDevice.setDevice_sn(device_sn);
            roomDevice.setCreated_at(created_at);
            roomDevice.setUpdated_at(updated_at);
            roomDevice.setDevice_access_type(device_access_type);
            roomDevice.setProduct_id(product_id);
            roomDevice.setThirdAttrJson(third_attribute.toString());
            roomDevice.setParent_uuid(parent_uuid);
            return roomDevice;
        }
    }
}
