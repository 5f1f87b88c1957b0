/*
 * Carries a device uuid and two room ids, one for the fragment and one for the device, all set in
 * the constructor and changeable through setters.
 */
package cn.alrebex.it.hdhome.service.event;

public class UpdateVirtualDeviceEvent {
    private long fragmentRoomId;
    private long deviceRoomId;
    private String uuid;

    /**
     * Both room ids are long, so swapping fragmentRoomId and deviceRoomId compiles without error;
     * pass them in the declared order.
     */
    public UpdateVirtualDeviceEvent(long fragmentRoomId, long deviceRoomId, String uuid) {
        this.fragmentRoomId = fragmentRoomId;
        this.deviceRoomId = deviceRoomId;
        this.uuid = uuid;
    }

    public long getFragmentRoomId() {
        return fragmentRoomId;
    }

    public void setFragmentRoomId(long fragmentRoomId) {
        this.fragmentRoomId = fragmentRoomId;
    }

    public long getDeviceRoomId() {
        return deviceRoomId;
    }

    public void setDeviceRoomId(long deviceRoomId) {
        this.deviceRoomId = deviceRoomId;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
