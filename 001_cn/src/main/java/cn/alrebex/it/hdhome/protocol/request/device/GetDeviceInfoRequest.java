/*
 * Holds the same family, router, device and user ids and device uuid as
 * GetDeviceInfoFromCloudRequest, and names the same dm_get_device_info call. Its QueryAction is a
 * JsonAsyncQuery with only a request type, and it overrides no deserializer, so no RoomDevice
 * mapping is set up here.
 */
package cn.alrebex.it.hdhome.protocol.request.device;

import cn.alrebex.it.melvirel.external.JsonAsyncQuery;

public class GetDeviceInfoRequest {

    private long family_id;
    private long router_id;
    private long device_id; //设备的id

    private String device_uuid; //设备的uuid

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    public long getDevice_id() {
        return device_id;
    }

    public void setDevice_id(long device_id) {
        this.device_id = device_id;
    }

    public long getRouter_id() {
        return router_id;
    }

    public void setRouter_id(long router_id) {
        this.router_id = router_id;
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

    /**
     * Sits below its accessors, which Java allows; if unset, it is 0.
     */
    private long user_id;  //用户的id

    public static class QueryAction
            extends JsonAsyncQuery<GetDeviceInfoRequest> {


        @Override
        protected String getMethod() {
            return "dm_get_device_info";
        }

        @Override
        protected String getNodeId() {
            return null;
        }
    }
}
