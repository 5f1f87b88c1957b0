/*
 * Carries a device id and a list of hex strings for the "renhao_device_report" method, typed to a
 * GetRenHaoReportResponse. The method name lives in one static field of QueryAction. Both
 * getMethod and the IGetMethod hook getRequestMethod read that field, so they report the same
 * string.
 */
package cn.alrebex.it.hdhome.protocol.request.device;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.hdhome.protocol.response.device.GetRenHaoReportResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;

import java.util.List;

public class GetRenHaoReportRequest implements IGetMethod{

    private String deviceId;
    /**
     * The setter stores the caller's list reference, so later changes to that list show up in this
     * request.
     */
    private List<String> hexData;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public List<String> getHexData() {
        return hexData;
    }

    public void setHexData(List<String> hexData) {
        this.hexData = hexData;
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }

    public static class QueryAction extends AsyncQuery<GetRenHaoReportRequest, GetRenHaoReportResponse> {

        /**
         * Public, static and not final, so an assignment anywhere changes the name returned by
         * every QueryAction and every request at once.
         */
        public static String method = "renhao_device_report";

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
