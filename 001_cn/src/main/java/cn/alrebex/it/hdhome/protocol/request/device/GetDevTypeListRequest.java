/*
 * Request for device categories, carrying a count in number and a long time value; both read 0 if
 * never set. Its QueryAction pairs it with GetDevTypeListResponse and returns the static method
 * name, which getRequestMethod also reads.
 */
package cn.alrebex.it.hdhome.protocol.request.device;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.hdhome.protocol.response.device.GetDevTypeListResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;

/**
 * 按更新时间分页查询设备分类
 */
public class GetDevTypeListRequest implements IGetMethod {

    private int number;
    /**
     * Kept as a raw long; no unit or conversion is applied in this class.
     */
    private long time;

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }

    public static class QueryAction extends AsyncQuery<GetDevTypeListRequest, GetDevTypeListResponse> {
        public static String method = "dm_get_family_dev_type_list";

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
