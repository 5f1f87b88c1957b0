/*
 * Holds one device's online status as an int; this class defines no meaning for its values.
 */
package cn.alrebex.it.hdhome.protocol.response.device;

public class GetDeviceStatusResponse {

    private int online_status;

    public int getOnline_status() {
        return online_status;
    }

    public void setOnline_status(int online_status) {
        this.online_status = online_status;
    }
}
