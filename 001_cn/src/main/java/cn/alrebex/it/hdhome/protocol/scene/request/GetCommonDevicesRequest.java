/*
 * Requests the common device list for one family by sending only its family id under
 * "dm_get_common_devices". QueryAction binds it to GetCommonDeviceListResponse, and
 * getRequestMethod returns the same static method string.
 */
package cn.alrebex.it.hdhome.protocol.scene.request;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.hdhome.protocol.response.device.GetCommonDeviceListResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;

public class GetCommonDevicesRequest implements IGetMethod{
    /**
     * The only request field; it stays 0 if setFamily_id is not called.
     */
    private long family_id;

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }
    public static class QueryAction extends AsyncQuery<GetCommonDevicesRequest, GetCommonDeviceListResponse> {
        public static String method = "dm_get_common_devices";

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
