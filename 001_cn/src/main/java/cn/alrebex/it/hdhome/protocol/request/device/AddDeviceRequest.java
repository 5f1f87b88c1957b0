/*
 * Request payload for adding a device, overriding the family, user, room, category and proto
 * accessors of BaseAddDeviceParams with its own fields and adding a pid. Two query actions share
 * this payload and the RoomDevice reply type: RouterQueryAction sends "dm_add_device" and
 * ControlQueryAction sends "dm_add_ctrl_device". Both give a null node id and build each reply
 * through a new RoomDeviceJsonDeserializer, so the choice of action alone decides which method
 * string is used.
 */
package cn.alrebex.it.hdhome.protocol.request.device;

import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.service.params.BaseAddDeviceParams;
import cn.alrebex.it.hdhome.util.device.RoomDeviceJsonDeserializer;
import cn.alrebex.it.melvirel.external.AsyncQuery;

import com.google.gson.JsonDeserializer;

public class AddDeviceRequest extends BaseAddDeviceParams {

    /**
     * The overridden accessors below read and write these fields, not any implementation in
     * BaseAddDeviceParams; unset numbers stay 0 and pid stays null.
     */
    private long family_id;
    private long user_id;
    private long room_id;
    private int device_category_id;
    private int proto;
    private String pid;

    @Override
    public long getFamily_id() {
        return family_id;
    }

    @Override
    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    @Override
    public long getUser_id() {
        return user_id;
    }

    @Override
    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    @Override
    public long getRoom_id() {
        return room_id;
    }

    @Override
    public void setRoom_id(long room_id) {
        this.room_id = room_id;
    }

    @Override
    public int getDevice_category_id() {
        return device_category_id;
    }

    @Override
    public void setDevice_category_id(int device_category_id) {
        this.device_category_id = device_category_id;
    }

    @Override
    public int getProto() {
        return proto;
    }

    @Override
    public void setProto(int proto) {
        this.proto = proto;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public static class RouterQueryAction extends AsyncQuery<AddDeviceRequest, RoomDevice> {

        @Override
        public String getMethod() {
            return "dm_add_device";
        }

        @Override
        protected String getNodeId() {
            return null;
        }

        /**
         * A fresh deserializer is created on each call rather than shared between replies.
         */
        @Override
        protected JsonDeserializer<RoomDevice> getDeserializer() {
            return new RoomDeviceJsonDeserializer();
        }
    }

    public static class ControlQueryAction extends AsyncQuery<AddDeviceRequest, RoomDevice> {

        @Override
        public String getMethod() {
            return "dm_add_ctrl_device";
        }

        @Override
        protected String getNodeId() {
            return null;
        }

        @Override
        protected JsonDeserializer<RoomDevice> getDeserializer() {
            return new RoomDeviceJsonDeserializer();
        }
    }
}
