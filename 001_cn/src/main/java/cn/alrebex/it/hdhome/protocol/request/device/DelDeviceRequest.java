/*
 * Request payload of family id, user id and device uuid shared by three query actions that differ
 * only in method string: RouterQueryAction sends "dm_del_device", ControlQueryAction sends
 * "dm_del_ctrl_device" and CloudQueryAction sends "dm_unbind_device". Each gives a null node id
 * and reads the reply as a RoomDevice through a new RoomDeviceJsonDeserializer, so choosing the
 * action is what picks the removal path.
 */
package cn.alrebex.it.hdhome.protocol.request.device;

import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.util.device.RoomDeviceJsonDeserializer;
import cn.alrebex.it.melvirel.external.AsyncQuery;

import com.google.gson.JsonDeserializer;

public class DelDeviceRequest {

    private long family_id;
    private long user_id;
    /**
     * device_uuid is the only String field; it is null unless set, and nothing here checks it
     * before an action is used.
     */
    private String device_uuid;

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

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public static class RouterQueryAction extends AsyncQuery<DelDeviceRequest, RoomDevice> {

        @Override
        public String getMethod() {
            return "dm_del_device";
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

    public static class ControlQueryAction extends AsyncQuery<DelDeviceRequest, RoomDevice> {

        @Override
        public String getMethod() {
            return "dm_del_ctrl_device";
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


    /**
     * Same payload, reply type and deserializer as the two actions above; only the method string
     * differs.
     */
    public static class CloudQueryAction extends AsyncQuery<DelDeviceRequest, RoomDevice> {

        @Override
        public String getMethod() {
            return "dm_unbind_device";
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
