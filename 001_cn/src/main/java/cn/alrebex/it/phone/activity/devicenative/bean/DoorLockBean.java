/*
 * Models a page of door lock states from a list response: a "more" value and a list of entries.
 * Each entry ties a family and a device to its DoorLockAttrBean attributes, a device type string
 * and two time values. The fields carry no name annotations, so their JSON keys are the field
 * names as written.
 */
package cn.alrebex.it.phone.activity.devicenative.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Description:    门锁实体
 */

public class DoorLockBean implements Serializable {

    /**
     * Kept as the plain int received; nothing here interprets it.
     */
    private int more;
    private List<ListBean> list;

    public int getMore() {
        return more;
    }

    public void setMore(int more) {
        this.more = more;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }


    /**
     * One lock entry of the list; attribute holds the full lock state and stays null if the entry
     * has no attribute object.
     */
    public static class ListBean {

        private int family_id;
        private long device_id;
        private DoorLockAttrBean attribute;
        /**
         * updated_at is an int while status_modified_at is a long, so moving a value between them
         * needs a conversion.
         */
        private int updated_at;
        private long status_modified_at;
        private String type;

        public int getFamily_id() {
            return family_id;
        }

        public void setFamily_id(int family_id) {
            this.family_id = family_id;
        }

        public long getDevice_id() {
            return device_id;
        }

        public void setDevice_id(long device_id) {
            this.device_id = device_id;
        }

        public DoorLockAttrBean getAttribute() {
            return attribute;
        }

        public void setAttribute(DoorLockAttrBean attribute) {
            this.attribute = attribute;
        }


        public int getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(int updated_at) {
            this.updated_at = updated_at;
        }

        public long getStatus_modified_at() {
            return status_modified_at;
        }

        public void setStatus_modified_at(long status_modified_at) {
            this.status_modified_at = status_modified_at;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

    }
}
