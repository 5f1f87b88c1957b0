/*
 * Wake-up status for a set of devices: an int switch, a sensitivity value and a list of device
 * entries, each with a microphone status and a connectivity text. The int flags become booleans
 * through isOpen and isConnect, which compare against one fixed value rather than treating any
 * non-zero value as true. The list is read and replaced whole through its getter and setter.
 */
package cn.alrebex.it.hdhome.protocol.response.device;

import android.text.TextUtils;

import java.util.List;

public class GetWakeUpStatusResp {
    private int is_open_wake_up;
    /**
     * sensitivity is passed through as received; no range is checked here.
     */
    private int sensitivity;
    private List<WakeUpItem> list;


    public int getIs_open_wake_up() {
        return is_open_wake_up;
    }

    public void setIs_open_wake_up(int is_open_wake_up) {
        this.is_open_wake_up = is_open_wake_up;
    }

    public int getSensitivity() {
        return sensitivity;
    }

    public void setSensitivity(int sensitivity) {
        this.sensitivity = sensitivity;
    }


    public List<WakeUpItem> getList() {
        return list;
    }

    public void setList(List<WakeUpItem> list) {
        this.list = list;
    }

    public boolean isOpen() {
        // Only exactly 1 counts as open; 0, 2 or -1 all give false.
        return is_open_wake_up == 1;
    }

    /**
     * This is a static nested class, so instances hold no reference to an enclosing
     * GetWakeUpStatusResp.
     */
    public static class WakeUpItem {

        private String device_uuid;
        private String device_name;
        private long room_id;
        private String connectivity;
        private String product_id;
        private int microphone_status;


        public String getDevice_uuid() {
            return device_uuid;
        }

        public void setDevice_uuid(String device_uuid) {
            this.device_uuid = device_uuid;
        }

        public int getMicrophone_status() {
            return microphone_status;
        }

        public void setMicrophone_status(int microphone_status) {
            this.microphone_status = microphone_status;
        }


        public long getRoom_id() {
            return room_id;
        }

        public void setRoom_id(long room_id) {
            this.room_id = room_id;
        }

        public String getDevice_name() {
            return device_name;
        }

        public void setDevice_name(String device_name) {
            this.device_name = device_name;
        }


        public String getConnectivity() {
            return connectivity;
        }

        public void setConnectivity(String connectivity) {
            this.connectivity = connectivity;
        }


        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public boolean isOpen() {
            // Same rule as the outer isOpen: only a microphone_status of 1 counts as on.
            return microphone_status == 1;
        }

        public boolean isConnect() {
            // TextUtils.equals gives false when connectivity is null, and the match is
            // case-sensitive, so "Online" also reads as not connected.
            return TextUtils.equals(connectivity, "online");
        }
    }
}
