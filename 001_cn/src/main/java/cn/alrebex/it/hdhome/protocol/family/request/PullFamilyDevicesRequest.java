/*
 * Carries the parameters for fetching a family's device list and names the remote operation
 * through its nested QueryAction. A caller fills in the family, category, user and router ids plus
 * an optional PageBean. getRequestMethod reports the same operation name that QueryAction uses, so
 * the request and its action stay matched. QueryAction's generic types pair this request with
 * PullFamilyDeviceResponse as its reply type.
 */
package cn.alrebex.it.hdhome.protocol.family.request;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.hdhome.protocol.family.response.PullFamilyDeviceResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;

/***
 * description: 拉取家庭设备列表
 */
public class PullFamilyDevicesRequest implements IGetMethod {
    private long family_id;
    private long device_category_id;
    private long user_id;
    private long router_id;
    /**
     * Stays null unless setPage is called, and the long ids above default to 0 when their setters
     * are skipped.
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

    public long getRouter_id() {
        return router_id;
    }

    public void setRouter_id(long router_id) {
        this.router_id = router_id;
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

    /**
     * Page window with no getters or setters, so size and begin are fixed once the constructor has
     * run.
     */
    public static class PageBean {
        private int size;
        private int begin;

        public PageBean(int size, int begin) {
            this.size = size;
            this.begin = begin;
        }
    }

    public static class QueryAction extends AsyncQuery<PullFamilyDevicesRequest, PullFamilyDeviceResponse> {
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
}
