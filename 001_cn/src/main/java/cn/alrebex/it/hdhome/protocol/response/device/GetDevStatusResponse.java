/*
 * Generic status reply in which the caller chooses T as the attribute type, so one class can serve
 * many device kinds. It holds a more counter and a list of ListBean<T> entries, each pairing a
 * family id, device id, modification time and attribute. The toString methods nest, so printing
 * the response prints every entry.
 */
package cn.alrebex.it.hdhome.protocol.response.device;

import java.util.List;

/**
 * 获取设备状态返回
 */
public class GetDevStatusResponse<T> {

    /**
     * A plain int; this class gives it no meaning beyond printing it in toString.
     */
    private int more;
    private List<ListBean<T>> list;

    public int getMore() {
        return more;
    }

    public void setMore(int more) {
        this.more = more;
    }

    public List<ListBean<T>> getList() {
        return list;
    }

    public void setList(List<ListBean<T>> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "GetDevStatusResponse{" + "more=" + more + ", list=" + list + '}';
    }

    /**
     * A static nested class, generic in its own T, which the outer List<ListBean<T>> ties to the
     * response's T.
     */
    public static class ListBean<T> {
        /**
         * family_id
         */
        private int family_id;

        /**
         * device_id
         */
        private long device_id;

        public long getStatus_modified_at() {
            return status_modified_at;
        }

        /**
         * The parameter is int while the field and getter are long, so a value set here is limited
         * to the int range and widened on assignment.
         */
        public void setStatus_modified_at(int status_modified_at) {
            this.status_modified_at = status_modified_at;
        }

        private long status_modified_at;

        public T getAttribute() {
            return attribute;
        }

        public void setAttribute(T attribute) {
            this.attribute = attribute;
        }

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

        /**
         * Prints all four fields and calls toString on attribute, so T's own toString decides how
         * the attribute appears.
         */
        @Override
        public String toString() {
            return "ListBean{" + "family_id=" + family_id + ", device_id=" + device_id + ", attribute="
                + attribute + ", status_modified_at=" + status_modified_at + '}';
        }

        /**
         * attribute
         */
        private T attribute;
    }
}
