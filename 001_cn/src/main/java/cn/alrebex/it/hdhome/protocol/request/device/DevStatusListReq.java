/*
 * Query for a device's status records between two dates, with paging. The dates are plain strings
 * kept unchanged, so their format is whatever the caller supplies. The nested Page holds size and
 * begin, and QueryAction binds the request to GetDevStatusListResp while sharing its static method
 * name with getRequestMethod.
 */
package cn.alrebex.it.hdhome.protocol.request.device;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.hdhome.protocol.response.device.GetDevStatusListResp;
import cn.alrebex.it.melvirel.external.AsyncQuery;

/**
 * 按时间段查询设备的状态记录
 */
public class DevStatusListReq implements IGetMethod {

    private long family_id;
    private String device_uuid;
    private String date_start;
    private String date_end;
    /**
     * Null until set; unlike the message request's PageBean, Page here has only the implicit
     * no-argument constructor, so size and begin start at 0 and are filled by setters.
     */
    private Page page;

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

    public String getDate_start() {
        return date_start;
    }

    public void setDate_start(String date_start) {
        this.date_start = date_start;
    }

    public String getDate_end() {
        return date_end;
    }

    public void setDate_end(String date_end) {
        this.date_end = date_end;
    }

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }

    public static class Page {
        private int size;
        private int begin;

        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public int getBegin() {
            return begin;
        }

        public void setBegin(int begin) {
            this.begin = begin;
        }
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }

    public static class QueryAction extends AsyncQuery<DevStatusListReq, GetDevStatusListResp> {
        /**
         * Public, static and not final; changing it changes what both getMethod and
         * getRequestMethod report.
         */
        public static String method = "dr_get_dev_status_list";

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
