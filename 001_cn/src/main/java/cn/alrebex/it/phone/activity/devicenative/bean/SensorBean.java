package cn.alrebex.it.phone.activity.devicenative.bean;

import java.util.List;

/**
 * 传感器状态记录的一页: more 1 表示还有下一页
 */
public class SensorBean {
    private int more;
    private List<ListBean> list;

    public int getMore() {
        return more;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
    }
}
