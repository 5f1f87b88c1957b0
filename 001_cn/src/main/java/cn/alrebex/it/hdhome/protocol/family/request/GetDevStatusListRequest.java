/*
 * Request body for dr_get_dev_status_list. It identifies a device by family id, device id and
 * uuid, and adds a type, a date string and a Page of size and begin. Its QueryAction extends
 * JsonAsyncQuery, which takes only the request type, whereas the AsyncQuery actions also name a
 * response class.
 */
package cn.alrebex.it.hdhome.protocol.family.request;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.melvirel.external.JsonAsyncQuery;

/**
 * 查询设备的状态记录（分页）
 */
public class GetDevStatusListRequest implements IGetMethod {

    private long family_id;
    private long device_id;
    private String device_uuid;
    private String type;
    /**
     * The date is a plain string; its format is not checked here.
     */
    private String date;
    private Page page;

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    public long getDevice_id() {
        return device_id;
    }

    public void setDevice_id(long device_id) {
        this.device_id = device_id;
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

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }

    /**
     * Has the same two fields and constructors as PageBean but is a separate type, so the two
     * cannot be used in place of each other.
     */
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

        public Page() {
        }

        /**
         * Takes size first, then begin; for example, new Page(20, 40) sets size 20 and begin 40.
         */
        public Page(int size, int begin) {
            this.size = size;
            this.begin = begin;
        }
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }

    public static class QueryAction extends JsonAsyncQuery<GetDevStatusListRequest> {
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
