/*
 * Lists scheduled events for a family, user and device, page by page; the class implements
 * IGetMethod directly rather than extending AbstractRequest, so it has no toRequestJson, and
 * QueryAction types the reply as GetScheduleEventResponse.
 */
package cn.alrebex.it.audiodevice.request;

import cn.alrebex.it.audiodevice.response.GetScheduleEventResponse;
import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.melvirel.external.AsyncQuery;

/**
 * 获取定时事件列表接口
 *
 */
public class GetScheduleEventRequest implements IGetMethod {

    private long family_id;
    private long user_id;
    private String device_uuid;
    /**
     * Null until setPage is called.
     */
    private PageBean page;

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public String getDevice_uuid() {
        return device_uuid;
    }

    public void setDevice_uuid(String device_uuid) {
        this.device_uuid = device_uuid;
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
     * Its fields are private with no getters, so their values can only be set through the
     * constructor.
     */
    public static class PageBean {
        private int size;
        private int begin;

        /**
         * Argument order is size, then begin; new PageBean(20, 0) stores size 20 and begin 0.
         */
        public PageBean(int size, int begin) {
            this.size = size;
            this.begin = begin;
        }
    }

    public static class QueryAction extends AsyncQuery<GetScheduleEventRequest, GetScheduleEventResponse>{
        public static String method = "dm_get_event_list";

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
