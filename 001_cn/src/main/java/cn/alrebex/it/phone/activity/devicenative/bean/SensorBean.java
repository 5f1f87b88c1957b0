/*
 * One page of sensor status records. It has no setters, so more and list keep their defaults, 0
 * and null, unless they are filled from outside. getList can therefore return null.
 */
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

    /**
     * 一条状态记录: 时间 (云端给的是秒) 和当时的属性, 属性里的 title 是要显示的描述
     */
    public static class ListBean {
        private long status_modified_at;
        private AttributeBean attribute;

        public long getStatus_modified_at() {
            // Turns the stored seconds into milliseconds, e.g. 1500000000 becomes 1500000000000.
            // The long only overflows for values above about 9.2e15 seconds.
            return status_modified_at * 1000;
        }

        public AttributeBean getAttribute() {
            return attribute;
        }

        public static class AttributeBean {
            /**
             * Starts as an empty string, so getTitle returns that, not null, when nothing
             * overwrites it.
             */
            private String title = "";

            public String getTitle() {
                return title;
            }
        }
    }
}
