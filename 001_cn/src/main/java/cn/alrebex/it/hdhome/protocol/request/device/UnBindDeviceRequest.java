/*
 * Carries the family id and device uuid for a "dm_unbind_device" call whose reply type is
 * NoMsgResponse. This class does not implement IGetMethod, so the method name lives only in
 * QueryAction.getMethod.
 */
package cn.alrebex.it.hdhome.protocol.request.device;

import cn.alrebex.it.hdhome.protocol.base.NoMsgResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;

public class UnBindDeviceRequest {
    private long family_id;//family id
    private String device_uuid;//解绑设备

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

    /**
     * getNodeId returns null, so the call names no node.
     */
    public static class QueryAction extends AsyncQuery<UnBindDeviceRequest, NoMsgResponse> {

        @Override
        public String getMethod() {
            return "dm_unbind_device";
        }

        @Override
        protected String getNodeId() {
            return null;
        }
    }
}
