/*
 * Same shape as the day report request, with device, user and a date string, but it sends the
 * weekly report method. Its JsonAsyncQuery action binds no reply class, and getRequestMethod
 * shares the action's static method name.
 */
package cn.alrebex.it.hdhome.protocol.request.device;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.melvirel.external.JsonAsyncQuery;

/**
 * 睡眠枕的周报告
 */
public class GetRenHaoReportWeekRequest implements IGetMethod {

    private String deviceId;
    private String userId;
    /**
     * A single date string, not a range; no parsing happens here.
     */
    private String date;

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

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }

    public static class QueryAction extends JsonAsyncQuery<GetRenHaoReportWeekRequest> {
        public static String method = "renhao_device_report_week";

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
