/*
 * Echoes the family, user and device a schedule operation was for, and returns the events as
 * ScheduleEventBean objects nested in OperateScheduleEventRequest. Request and reply therefore
 * share one event type, and a change to that bean changes both. The more field sits beside the
 * list, as in the paged device list replies.
 */
package cn.alrebex.it.hdhome.protocol.response.device;

import cn.alrebex.it.hdhome.protocol.request.device.OperateScheduleEventRequest;
import java.util.List;

/**
 * 路由器定时事件的操作结果
 */
public class OperateScheduleEventResponse {

    private long family_id;
    private long user_id;
    private String device_uuid;
    private int more;
    private List<OperateScheduleEventRequest.ScheduleEventBean> list;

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

    public int getMore() {
        return more;
    }

    public void setMore(int more) {
        this.more = more;
    }

    public List<OperateScheduleEventRequest.ScheduleEventBean> getList() {
        return list;
    }

    public void setList(List<OperateScheduleEventRequest.ScheduleEventBean> list) {
        this.list = list;
    }
}
