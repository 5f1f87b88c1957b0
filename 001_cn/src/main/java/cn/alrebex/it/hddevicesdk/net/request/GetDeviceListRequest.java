/*
 * Request bean for the dm_get_trd_device_list call. It carries family_id and biz_name, and
 * getRequestMethod names the call through QueryAction.method. QueryAction runs the call as a
 * JsonAsyncQuery with no typed response class, so the answer stays JSON for the caller to read.
 */
package cn.alrebex.it.hddevicesdk.net.request;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.melvirel.external.JsonAsyncQuery;

/**
 * dm_get_trd_device_list: the devices a vendor's account holds for the family; the answer's
 * "list" holds them.
 */
public class GetDeviceListRequest implements IGetMethod {
    private long family_id;
    private String biz_name;

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    public String getBiz_name() {
        return biz_name;
    }

    public void setBiz_name(String biz_name) {
        this.biz_name = biz_name;
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }

    public static class QueryAction extends JsonAsyncQuery<GetDeviceListRequest> {
        /**
         * This field is public static but not final, so getRequestMethod and getMethod both read
         * whatever value it holds when they are called.
         */
        public static String method = "dm_get_trd_device_list";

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
