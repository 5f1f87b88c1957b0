/*
 * Asks for the status of one device, chosen by family id and device uuid, through
 * dm_get_dev_status, with a GetDeviceStatusResponse as the result. Unlike most requests here it
 * implements no IGetMethod, and its getMethod is public.
 */
package cn.alrebex.it.hdhome.protocol.request.device;

import cn.alrebex.it.hdhome.protocol.response.device.GetDeviceStatusResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;

public class GetDeviceStatusRequest  {
    private long  family_id;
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

    public static class QueryAction
            extends AsyncQuery<GetDeviceStatusRequest,GetDeviceStatusResponse> {


        @Override
        public String getMethod() {
            return "dm_get_dev_status";
        }

        @Override
        protected String getNodeId() {
            return null;
        }
    }
}
