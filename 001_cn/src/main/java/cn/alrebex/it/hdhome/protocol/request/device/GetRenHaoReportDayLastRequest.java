/*
 * Request naming a device and a user, both as strings, for the most recent report. The nested
 * QueryAction extends JsonAsyncQuery with only the request type, so no reply class is bound, and
 * getRequestMethod reads the action's static method name.
 */
package cn.alrebex.it.hdhome.protocol.request.device;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.melvirel.external.JsonAsyncQuery;

/**
 * 睡眠枕最近一天的报告
 */
public class GetRenHaoReportDayLastRequest implements IGetMethod {

    /**
     * camelCase here, unlike the snake_case fields of the other requests; both ids are strings and
     * null until set.
     */
    private String deviceId;
    private String userId;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }

    public static class QueryAction extends JsonAsyncQuery<GetRenHaoReportDayLastRequest> {
        public static String method = "renhao_device_report_day_last";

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
