/*
 * Defines the dm_get_devices_by_room call as a JsonAsyncQuery over a request class with no fields,
 * so only the method name is given here.
 */
package cn.alrebex.it.hdhome.protocol.request.device;

import cn.alrebex.it.melvirel.external.JsonAsyncQuery;

public class GetDeviceByRoomRequest {

    public static class QueryAction
            extends JsonAsyncQuery<GetDeviceByRoomRequest> {

        @Override
        protected String getMethod() {
            return "dm_get_devices_by_room";
        }

        @Override
        protected String getNodeId() {
            return null;
        }
    }
}
