/*
 * Requests the devices of one family under "dm_get_devices_by_family", carrying a device category
 * id, a user id and a PageBean of paging values. The nested QueryAction declares
 * PullDevicesRecursivelyRespone as the result type.
 */
package cn.alrebex.it.hdhome.protocol.family.request;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.hdhome.protocol.family.response.PullDevicesRecursivelyRespone;
import cn.alrebex.it.melvirel.external.AsyncQuery;

public class PullDevicesRecursivelyRequest implements IGetMethod {

    /**
     * family_id : 620803792613802002
     * device_category_id : 0
     * user_id : 1
     * page : {"size":100,"begin":0}
     */

    private long family_id;
    private long device_category_id;
    private long user_id;
    /**
     * Null until setPage is called; the class supplies no default page.
     */
    private PageBean page;

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    public long getDevice_category_id() {
        return device_category_id;
    }

    public void setDevice_category_id(long device_category_id) {
        this.device_category_id = device_category_id;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public PageBean getPage() {
        return page;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }

    public static class QueryAction extends AsyncQuery<PullDevicesRecursivelyRequest, PullDevicesRecursivelyRespone> {
        public static String method = "dm_get_devices_by_family";

        @Override
        protected String getMethod() {
            return method;
        }

        @Override
        protected String getNodeId() {
            return null;
        }
    }

    /**
     * PageBean exposes no getters or setters, so its two values are fixed once constructed.
     */
    public static class PageBean {
        /**
         * size : 100
         * begin : 0
         */

        private int size;
        private int begin;

        /**
         * Arguments go size first, then begin: new PageBean(100, 0) gives size 100, begin 0 as in
         * the sample above, while swapping them would give size 0, begin 100.
         */
        public PageBean(int size, int begin) {
            this.size = size;
            this.begin = begin;
        }
    }
}
