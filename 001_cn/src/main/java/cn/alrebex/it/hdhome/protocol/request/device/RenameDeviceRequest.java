/*
 * Carries user, family and room ids plus a device uuid and a new name, for renaming one device.
 * Two query actions share the same "dm_update_device" method and a null node id, and differ only
 * in the result type. CloudQueryAction expects a RenameDevicesResponse, while RouterQueryAction
 * expects a RoomDevice. The caller picks the action that fits the cloud or the router, and the
 * same request object works with either.
 */
package cn.alrebex.it.hdhome.protocol.request.device;

import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.protocol.response.device.RenameDevicesResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;

public class RenameDeviceRequest {


    /**
     * user_id : 10001
     * family_id : 1234
     * device_uuid : AABBCCDDEEFF
     * room_id:2000
     * name:开关
     */

    private long user_id;
    private long family_id;
    private long room_id;
    private String device_uuid;
    private String name;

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

    public String getDevice_uuid() {
        return device_uuid;
    }

    public void setDevice_uuid(String device_uuid) {
        this.device_uuid = device_uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    //云端
    public static class CloudQueryAction extends AsyncQuery<RenameDeviceRequest, RenameDevicesResponse> {

        @Override
        protected String getMethod() {
            return "dm_update_device";
        }

        @Override
        protected String getNodeId() {
            return null;
        }
    }


    //路由器
    public static class RouterQueryAction extends AsyncQuery<RenameDeviceRequest, RoomDevice> {

        /**
         * Same method string as the cloud action; only the generic response type, RoomDevice,
         * tells the two apart.
         */
        @Override
        protected String getMethod() {
            return "dm_update_device";
        }

        @Override
        protected String getNodeId() {
            return null;
        }
    }
}
