/*
 * Shared request body for several schedule-event operations on one device: family, user and device
 * uuid, a list of ScheduleEventBean entries and a PageBean imported from the device entity
 * package. Unlike the other requests, QueryAction keeps its method name in a final instance field
 * set by its constructor, so each action object stays fixed to one operation for its life.
 * getRequestMethod does not consult that field and always returns the literal query name. Nothing
 * here decides which of list and page a given call fills.
 */
package cn.alrebex.it.hdhome.protocol.request.device;

import cn.alrebex.it.hdhome.base.network.model.entity.device.PageBean;
import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.hdhome.protocol.response.device.OperateScheduleEventResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;
import java.util.List;

/**
 * 路由器定时事件的增、改、查：方法名由QueryAction的构造参数给出（dm_add_event、dm_update_event、dm_get_event_list）
 */
public class OperateScheduleEventRequest implements IGetMethod {

    private long family_id;
    private long user_id;
    private String device_uuid;
    private List<ScheduleEventBean> list;
    /**
     * This PageBean comes from another package, not the nested one in the message request; it is
     * null unless set.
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

    public List<ScheduleEventBean> getList() {
        return list;
    }

    public void setList(List<ScheduleEventBean> list) {
        this.list = list;
    }

    public PageBean getPage() {
        return page;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }

    /**
     * 发送时用的方法名在QueryAction上，这里给出查询的方法名。
     */
    @Override
    public String getRequestMethod() {
        return "dm_get_event_list";
    }

    public static class ScheduleEventBean {
        private int event_id;
        private String name;
        private String event;
        private String time;
        /**
         * An int, not a boolean; a value that was never set reads as 0.
         */
        private int enable;
        /**
         * Arrays are stored by reference: the getter returns the same array the setter received,
         * so editing it changes this bean.
         */
        private int[] week;
        private int[] month;

        public int getEvent_id() {
            return event_id;
        }

        public void setEvent_id(int event_id) {
            this.event_id = event_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getEvent() {
            return event;
        }

        public void setEvent(String event) {
            this.event = event;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public int getEnable() {
            return enable;
        }

        public void setEnable(int enable) {
            this.enable = enable;
        }

        public int[] getWeek() {
            return week;
        }

        public void setWeek(int[] week) {
            this.week = week;
        }

        public int[] getMonth() {
            return month;
        }

        public void setMonth(int[] month) {
            this.month = month;
        }
    }

    public static class QueryAction extends AsyncQuery<OperateScheduleEventRequest, OperateScheduleEventResponse> {
        private final String method;

        /**
         * No default constructor exists, so every QueryAction must be given its method name; new
         * QueryAction("dm_update_event") makes getMethod return that string for the object's whole
         * life.
         */
        public QueryAction(String method) {
            this.method = method;
        }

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
