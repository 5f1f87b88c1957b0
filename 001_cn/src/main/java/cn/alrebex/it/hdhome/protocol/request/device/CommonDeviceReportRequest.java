/*
 * Request payload of family id, device uuid and a type string, sent through its QueryAction as
 * "dm_common_device_report" with a NoMsgResponse reply type and a null node id. getRequestMethod
 * reads the action's static method field, so both give the same string.
 */
package cn.alrebex.it.hdhome.protocol.request.device;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.hdhome.protocol.base.NoMsgResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;

public class CommonDeviceReportRequest implements IGetMethod {

    private long family_id;
    private String device_uuid;
    private String type;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }

    public static class QueryAction extends AsyncQuery<CommonDeviceReportRequest, NoMsgResponse> {

        /**
         * Public, static and not final; a reassignment here changes both this action's method and
         * the outer getRequestMethod result for every instance.
         */
        public static String method = "dm_common_device_report";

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
