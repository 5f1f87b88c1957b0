/*
 * Gives the alert status of each device in a family as a list of device id and status pairs. The
 * getter returns the stored list reference, which is null until set.
 */
package cn.alrebex.it.hdhome.protocol.response.device;

import java.util.List;

public class GetAlertStatusResp {
    private long family_id;
    private List<StatusItem> list;

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    public List<StatusItem> getList() {
        return list;
    }

    public void setList(List<StatusItem> list) {
        this.list = list;
    }

    /**
     * A non-static inner class, so building one in code needs an enclosing GetAlertStatusResp
     * instance.
     */
    public class StatusItem {
        public long getDevice_id() {
            return device_id;
        }

        public void setDevice_id(long device_id) {
            this.device_id = device_id;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        private long device_id;
        /**
         * A plain int; this class assigns no meaning to its values.
         */
        private int status;
    }
}
