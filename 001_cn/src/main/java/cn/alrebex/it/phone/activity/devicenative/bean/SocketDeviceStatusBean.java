/*
 * Models a list of socket device states as Gson reads it. A "more" value and entries tie a family
 * and a device to an attribute block, which holds the electrical readings and the USB, child and
 * switch states. toString cascades through all three levels, so printing the outer object prints
 * every entry and every attribute block.
 */
package cn.alrebex.it.phone.activity.devicenative.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SocketDeviceStatusBean {

    private int more;
    /**
     * Null when the JSON has no list key, so check it before iterating.
     */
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
     * The list prints through List.toString, which calls each ListBean's toString in turn.
     */
    @Override
    public String toString() {
        return "SocketDeviceStatusBean{" +
                "more=" + more +
                ", list=" + list +
                '}';
    }

    /**
     * One device entry; unlike the door lock entry it has no type or updated_at field, and its
     * attribute is the socket-specific AttributeBean.
     */
    public static class ListBean {

        /**
         * Sits above the fields, which Java allows; a missing attribute prints as "null".
         */
        @Override
        public String toString() {
            return "ListBean{" +
                    "family_id=" + family_id +
                    ", device_id=" + device_id +
                    ", attribute=" + attribute +
                    ", status_modified_at=" + status_modified_at +
                    '}';
        }

        private int family_id;
        private long device_id;
        private AttributeBean attribute;
        private long status_modified_at;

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

        public AttributeBean getAttribute() {
            return attribute;
        }

        public void setAttribute(AttributeBean attribute) {
            this.attribute = attribute;
        }

        public long getStatus_modified_at() {
            return status_modified_at;
        }

        public void setStatus_modified_at(long status_modified_at) {
            this.status_modified_at = status_modified_at;
        }

        /**
         * Readings and states of one socket; the JSON keys match the field names, except for
         * switchX.
         */
        public static class AttributeBean {

            @Override
            public String toString() {
                return "AttributeBean{" +
                        "usb='" + usb + '\'' +
                        ", endp_num=" + endp_num +
                        ", connectivity='" + connectivity + '\'' +
                        ", child='" + child + '\'' +
                        ", current=" + current +
                        ", power=" + power +
                        ", electrical=" + electrical +
                        ", switchX='" + switchX + '\'' +
                        ", voltage=" + voltage +
                        '}';
            }

            /**
             * String states such as usb, child, connectivity and switchX are stored as received;
             * nothing here checks their values.
             */
            private String usb;
            private int endp_num;
            private String connectivity;
            private String child;
            /**
             * current is the only fractional reading; power, electrical and voltage are ints, so a
             * value such as 1.5 for them makes Gson fail to parse.
             */
            private double current;
            private int power;
            private int electrical;
            /**
             * Gson maps the JSON key "switch", a Java keyword, onto switchX.
             */
            @SerializedName("switch")
            private String switchX;
            private int voltage;

            public String getUsb() {
                return usb;
            }

            public void setUsb(String usb) {
                this.usb = usb;
            }

            public int getEndp_num() {
                return endp_num;
            }

            public void setEndp_num(int endp_num) {
                this.endp_num = endp_num;
            }

            public String getConnectivity() {
                return connectivity;
            }

            public void setConnectivity(String connectivity) {
                this.connectivity = connectivity;
            }

            public String getChild() {
                return child;
            }

            public void setChild(String child) {
                this.child = child;
            }

            public double getCurrent() {
                return current;
            }

            public void setCurrent(double current) {
                this.current = current;
            }

            public int getPower() {
                return power;
            }

            public void setPower(int power) {
                this.power = power;
            }

            public int getElectrical() {
                return electrical;
            }

            public void setElectrical(int electrical) {
                this.electrical = electrical;
            }

            public String getSwitchX() {
                return switchX;
            }

            public void setSwitchX(String switchX) {
                this.switchX = switchX;
            }

            public int getVoltage() {
                return voltage;
            }

            public void setVoltage(int voltage) {
                this.voltage = voltage;
            }
        }
    }
}
