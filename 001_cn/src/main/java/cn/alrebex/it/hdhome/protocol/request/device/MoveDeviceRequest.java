/*
 * Fieldless request whose JsonAsyncQuery action uses "dm_move_devices". That is the same method
 * string as MoveDevicesRequest, but here no response type is declared.
 */
package cn.alrebex.it.hdhome.protocol.request.device;

import cn.alrebex.it.melvirel.external.JsonAsyncQuery;

public class MoveDeviceRequest {

    //移动设备
    public static class QueryAction extends JsonAsyncQuery<MoveDeviceRequest> {
        @Override
        protected String getMethod() {
            return "dm_move_devices";
        }

        @Override
        protected String getNodeId() {
            return null;
        }
    }
}
