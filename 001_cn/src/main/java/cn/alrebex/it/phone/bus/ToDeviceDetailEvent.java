package cn.alrebex.it.phone.bus;

/**
 * Posted by an alert dialog to ask that the device with this uuid be shown.
 */
public class ToDeviceDetailEvent {

    private String uuid;

    public ToDeviceDetailEvent(String uuid) {
        this.uuid = uuid;
    }
}
