/*
 * Request to delete schedule events on one device, identified by family, user and device uuid,
 * with the events given as a list of integers. The nested QueryAction binds it to
 * DelScheduleEventResponse, and getRequestMethod returns the same static method name the action
 * reports.
 */
package cn.alrebex.it.hdhome.protocol.request.device;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.hdhome.protocol.response.device.DelScheduleEventResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;
import java.util.List;

/**
 * 删除路由器的定时事件
 */
public class DelScheduleEventRequest implements IGetMethod {

    private long family_id;
    private long user_id;
    private String device_uuid;
    /**
     * Boxed Integer elements, so the list type admits null entries; the list itself is null until
     * setList is called.
     */
    private List<Integer> list;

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

    public List<Integer> getList() {
        return list;
    }

    public void setList(List<Integer> list) {
        this.list = list;
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }

    public static class QueryAction extends AsyncQuery<DelScheduleEventRequest, DelScheduleEventResponse> {
        public static String method = "dm_del_event";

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
