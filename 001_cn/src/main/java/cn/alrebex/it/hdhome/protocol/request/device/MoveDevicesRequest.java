/*
 * Moves a list of devices into one room of a family on behalf of a user, through the
 * "dm_move_devices" method with a MoveDevicesResponse result. The method name is a single static
 * field shared by QueryAction.getMethod and the IGetMethod hook getRequestMethod.
 * MoveDeviceRequest in this package sends the same method string without a typed response.
 */
package cn.alrebex.it.hdhome.protocol.request.device;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.hdhome.protocol.response.device.MoveDevicesResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;

import java.util.List;

public class MoveDevicesRequest implements IGetMethod{

    private long family_id;
    private long user_id;
    private long room_id;
    /**
     * A list, so one call can move several devices. The setter keeps the caller's list reference
     * rather than copying it.
     */
    private List<String> device_uuid;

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

    public List<String> getDevice_uuid() {
        return device_uuid;
    }

    public void setDevice_uuid(List<String> device_uuid) {
        this.device_uuid = device_uuid;
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }

    public static class QueryAction extends AsyncQuery<MoveDevicesRequest, MoveDevicesResponse> {


        /**
         * Not final, so a reassignment changes what every instance and getRequestMethod report.
         */
        public static String method = "dm_move_devices";

        @Override
        protected String getMethod() {
            return method;
        }

        @Override
        protected String getNodeId() {
            return null;
        }
    }
}
