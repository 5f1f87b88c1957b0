/*
 * Holds a family id and the list of affected device strings; the id reads 0 and the list null
 * until set, and no copy of the list is made.
 */
package cn.alrebex.it.hdhome.protocol.module.response;

import java.util.List;

/**
 * 常用设备增删的同步消息：涉及的设备uuid
 */
public class SyncCommonDeviceResponse {

    private long family_id;
    private List<String> list;

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }
}
