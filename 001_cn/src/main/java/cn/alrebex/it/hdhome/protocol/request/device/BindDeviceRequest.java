/*
 * Request payload for binding a device into a family and room, sent by its QueryAction as
 * "dm_bind_device" with a null node id. The reply is read as a RoomDevice through a new
 * RoomDeviceJsonDeserializer on each call. Extra data rides in the nested Attribute object, which
 * holds a single long named test. Every field is a plain value with a getter and setter and no
 * checks, so unset numbers stay 0 and unset strings and the attribute stay null.
 */
package cn.alrebex.it.hdhome.protocol.request.device;

import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.util.device.RoomDeviceJsonDeserializer;
import cn.alrebex.it.melvirel.external.AsyncQuery;

import com.google.gson.JsonDeserializer;

public class BindDeviceRequest {
    private long family_id;
    /**
     * room_id is an int here while family_id is a long, so a room id beyond the int range cannot
     * be held by this request.
     */
    private int room_id;
    private String device_sn;
    private long bussiness_id;
    private String bussiness_name;
    private int device_category_id;
    private String device_pid;
    private int device_access_type;
    private String parent_device_id;//网关子设备绑定时，网关device_id
    /**
     * Left null unless set; its type is the nested Attribute class declared below.
     */
    private Attribute third_attribute;

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    public int getRoom_id() {
        return room_id;
    }

    public void setRoom_id(int room_id) {
        this.room_id = room_id;
    }

    public String getDevice_sn() {
        return device_sn;
    }

    public void setDevice_sn(String device_sn) {
        this.device_sn = device_sn;
    }

    public long getBussiness_id() {
        return bussiness_id;
    }

    public void setBussiness_id(long bussiness_id) {
        this.bussiness_id = bussiness_id;
    }

    public String getBussiness_name() {
        return bussiness_name;
    }

    public void setBussiness_name(String bussiness_name) {
        this.bussiness_name = bussiness_name;
    }

    public int getDevice_category_id() {
        return device_category_id;
    }

    public void setDevice_category_id(int device_category_id) {
        this.device_category_id = device_category_id;
    }

    public String getDevice_pid() {
        return device_pid;
    }

    public void setDevice_pid(String device_pid) {
        this.device_pid = device_pid;
    }

    public int getDevice_access_type() {
        return device_access_type;
    }

    public void setDevice_access_type(int device_access_type) {
        this.device_access_type = device_access_type;
    }

    public String getParent_device_id() {
        return parent_device_id;
    }

    public void setParent_device_id(String parent_device_id) {
        this.parent_device_id = parent_device_id;
    }

    public Attribute getThird_attribute() {
        return third_attribute;
    }

    public void setThird_attribute(Attribute third_attribute) {
        this.third_attribute = third_attribute;
    }

    public static class QueryAction extends AsyncQuery<BindDeviceRequest, RoomDevice> {

        @Override
        public String getMethod() {
            return "dm_bind_device";
        }

        @Override
        protected String getNodeId() {
            return null;
        }

        @Override
        protected JsonDeserializer<RoomDevice> getDeserializer() {
            // A new deserializer is built for each call.
            return new RoomDeviceJsonDeserializer();
        }
    }

    /**
     * Holder for the third_attribute field; its only member is a long named test, 0 until set.
     */
    public static class Attribute {
        private long test;

        public long getTest() {
            return test;
        }

        public void setTest(long test) {
            this.test = test;
        }
    }
}
