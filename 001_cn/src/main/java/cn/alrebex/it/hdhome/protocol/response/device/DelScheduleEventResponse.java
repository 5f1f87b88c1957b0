/*
 * Returns the family id and device uuid a schedule deletion applied to, plus a list of Integer
 * values; the list stays null unless setList is called.
 */
package cn.alrebex.it.hdhome.protocol.response.device;

import java.util.List;

/**
 * 删除定时事件的回复
 */
public class DelScheduleEventResponse {

    private long family_id;
    private String device_uuid;
    private List<Integer> list;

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

    public List<Integer> getList() {
        return list;
    }

    public void setList(List<Integer> list) {
        this.list = list;
    }
}
