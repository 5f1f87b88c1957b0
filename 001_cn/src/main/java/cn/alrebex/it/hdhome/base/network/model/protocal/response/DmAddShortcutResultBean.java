/*
 * Models a reply that ties a room id to a list of shortcut entries. Each entry has a shortcut id,
 * a name, a device category id and an order. The nested entry type is static, so entries exist
 * without an outer object.
 */
package cn.alrebex.it.hdhome.base.network.model.protocal.response;

import java.util.List;

/**
 * 添加快捷方式的回复
 */
public class DmAddShortcutResultBean {

    private long room_id;
    /**
     * Stays null until set, so check it before iterating.
     */
    private List<ListBean> list;

    public long getRoom_id() {
        return room_id;
    }

    public void setRoom_id(long room_id) {
        this.room_id = room_id;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        /**
         * Boxed Integer fields can hold null, which separates a missing value from 0. Unboxing a
         * null into an int throws NullPointerException.
         */
        private Integer shortcut_id;
        private String name;
        private Integer device_category_id;
        private Integer order;

        public Integer getShortcut_id() {
            return shortcut_id;
        }

        public void setShortcut_id(Integer shortcut_id) {
            this.shortcut_id = shortcut_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Integer getDevice_category_id() {
            return device_category_id;
        }

        public void setDevice_category_id(Integer device_category_id) {
            this.device_category_id = device_category_id;
        }

        public Integer getOrder() {
            return order;
        }

        public void setOrder(Integer order) {
            this.order = order;
        }
    }
}
