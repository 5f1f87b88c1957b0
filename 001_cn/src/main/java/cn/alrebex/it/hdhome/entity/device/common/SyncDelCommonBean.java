/*
 * Holds the family id and a list of strings from the removal reply; the list stays null until the
 * setter gives it one.
 */
package cn.alrebex.it.hdhome.entity.device.common;

import java.util.List;

/**
 * 移出常用设备的回复
 */
public class SyncDelCommonBean {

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
