/*
 * Device and user id strings plus a month string, all kept untouched, with a JsonAsyncQuery action
 * that binds no reply class. The method name sits in a public static field that getMethod and
 * getRequestMethod both return.
 */
package cn.alrebex.it.hdhome.protocol.request.device;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.melvirel.external.JsonAsyncQuery;

/**
 * 睡眠枕的月报告
 */
public class GetRenHaoReportMonthRequest implements IGetMethod {

    private String deviceId;
    private String userId;
    /**
     * A free-form String; this class neither parses nor checks the month value.
     */
    private String month;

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

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }

    public static class QueryAction extends JsonAsyncQuery<GetRenHaoReportMonthRequest> {
        public static String method = "renhao_device_report_month";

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
